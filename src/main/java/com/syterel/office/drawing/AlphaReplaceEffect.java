/*
 * Writes a self-closing <a:alphaRepl> element with an optional a attribute taken from the alpha
 * field; clone and copy carry that field into a new instance.
 */
package com.syterel.office.drawing;

public class AlphaReplaceEffect {

    private int alpha;

    public AlphaReplaceEffect() {
        alpha = -1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaReplaceEffect alphaReplaceEffect = new AlphaReplaceEffect();
        alphaReplaceEffect.alpha = this.alpha;

        return alphaReplaceEffect;
    }

    public AlphaReplaceEffect copy() {
        AlphaReplaceEffect alphaReplaceEffect = new AlphaReplaceEffect();
        alphaReplaceEffect.alpha = this.alpha;

        return alphaReplaceEffect;
    }

    @Override
    public String toString() {
        String result = "<a:alphaRepl";

        // The constructor's -1 and any other negative value omit the attribute; 0 and above are
        // written.
        if (alpha >= 0) {
            result += " a=\"" + alpha + "\"";
        }

        result += "/>";

        return result;
    }
}
