/*
 * Abstract base holding color choices, a hue direction and an application method for its
 * subclasses, which supply copy(); clone() returns that result.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.ColorChoice;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorList
{
    List<ColorChoice> colorChoices = new ArrayList<ColorChoice>();
    
    HueDirection hueDirection = HueDirection.NONE;

    ColorApplicationMethod applicationMethod = ColorApplicationMethod.NONE;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public abstract ColorList copy();
}
