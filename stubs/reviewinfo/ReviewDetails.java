// Stand-in for the Play in-app review library (outside code that can't be had here).
package reviewinfo;

public abstract class ReviewDetails {
}
