/*
 * Writes a self-closing <a:alphaModFix> element with an optional amt attribute; clone and copy
 * each carry the amount into a new instance.
 */
package com.syterel.office.drawing;

public class AlphaModulateFixedEffect {

    private int amount;

    public AlphaModulateFixedEffect() {
        amount = Integer.MIN_VALUE;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaModulateFixedEffect alphaModulateFixedEffect = new AlphaModulateFixedEffect();
        alphaModulateFixedEffect.amount = this.amount;

        return alphaModulateFixedEffect;
    }

    public AlphaModulateFixedEffect copy() {
        AlphaModulateFixedEffect alphaModulateFixedEffect = new AlphaModulateFixedEffect();
        alphaModulateFixedEffect.amount = this.amount;

        return alphaModulateFixedEffect;
    }

    @Override
    public String toString() {
        String result = "<a:alphaModFix";

        // Integer.MIN_VALUE from the constructor means unset; every other value, 0 and negatives
        // included, is written, so an amount of 25 gives amt="25".
        if (amount > Integer.MIN_VALUE) {
            result += " amt=\"" + amount + "\"";
        }

        result += "/>";

        return result;
    }
}
