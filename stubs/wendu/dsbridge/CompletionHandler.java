// Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (not served on Maven Central;
// see DWebView.java): how an asynchronous JavaScript-callable method hands back its result.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Final result; the page's callback is then removed. */
    void complete(T retValue);

    /** Final call without a value. */
    void complete();

    /** An intermediate result; the page's callback stays. */
    void setProgressData(T value);
}
