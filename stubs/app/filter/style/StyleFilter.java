// Stand-in for the native media engine's StyleFilter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.style;

public class StyleFilter {
    public app.filter.style.StyleFilter.Data data;
    public Object dimension;
    public static class Data {
    }
}
