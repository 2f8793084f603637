// Stand-in for the Play in-app review library (outside code that can't be had here).
package review;

/**
 * What a review flow needs from its manager: the handler on which results come back.
 */
public abstract class ReviewManager {

    public Object handler;
}
