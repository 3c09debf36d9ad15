// Stand-in for the camera SDK's camera check callback: the type ICameraCheck reports to; nothing in
// the tree calls its members.
package app.camera.check;

public interface CheckCallback {
}
