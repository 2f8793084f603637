// Stand-in for the Play in-app review library (outside code that can't be had here).
package completion;

/**
 * The name MainActivity uses for a TaskSource.
 */
public class CompletionSource extends TaskSource {
}
