/*
 * Wraps an optional EffectContainer in an <a:alphaMod> element, writing the container's toString()
 * output as the only child. clone and copy each build a new instance holding container.copy() when
 * a container is set.
 */
package com.syterel.office.drawing;

public class AlphaModulateEffect {

    private EffectContainer container;

    public AlphaModulateEffect() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaModulateEffect alphaModulateEffect = new AlphaModulateEffect();

        if (container != null) {
            alphaModulateEffect.container = container.copy();
        }

        return alphaModulateEffect;
    }

    public AlphaModulateEffect copy() {
        AlphaModulateEffect alphaModulateEffect = new AlphaModulateEffect();

        if (container != null) {
            alphaModulateEffect.container = container.copy();
        }

        return alphaModulateEffect;
    }

    @Override
    public String toString() {
        // This <a:alphaMod> carries child content, whereas AlphaModulation writes the same tag
        // name self-closing with a val attribute.
        String result = "<a:alphaMod>";

        if (container != null) {
            result += container.toString();
        }

        result += "</a:alphaMod>";

        return result;
    }
}
