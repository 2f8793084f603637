// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package app.ui;

public final class MenuProviderCalls {

    private MenuProviderCalls() {}

    public static void prepare(Object menuProvider) {
    }
}
