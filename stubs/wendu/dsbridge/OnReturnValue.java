// Stand-in for DSBridge-Android's wendu.dsbridge.OnReturnValue (see DWebView.java): receives the
// value a JavaScript handler of the page returns.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
