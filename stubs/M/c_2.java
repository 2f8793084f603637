// Stand-in for the HTTP request library (outside code that can't be had here).
package M;

/**
 * Work to run on the main thread after an answer has been delivered.
 */
public interface c_2 extends Runnable {
}
