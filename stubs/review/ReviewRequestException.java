// Stand-in for the Play in-app review library (outside code that can't be had here).
package review;

public final class ReviewRequestException extends RuntimeException {

    public ReviewRequestException(String message) {
        super(message);
    }
}
