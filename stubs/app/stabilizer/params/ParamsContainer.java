// Stand-in for the media SDK's ParamsContainer: the params of what a player or export shows.
package app.stabilizer.params;

public interface ParamsContainer {
}
