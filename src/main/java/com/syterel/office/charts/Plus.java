/*
 * Wraps a number source in a c:plus element that holds either a number reference or a number
 * literal. copy duplicates whichever of the two is set.
 */
package com.syterel.office.charts;

public class Plus {

    private NumberLiteral numberLiteral;
    private NumberReference numberReference;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Plus copy()
    {
        Plus plus = new Plus();

        if(numberLiteral != null)
        {
            plus.numberLiteral = numberLiteral.copy();
        }

        if(numberReference != null)
        {
            plus.numberReference = numberReference.copy();
        }

        return plus;
    }

    @Override
    public String toString()
    {
        String element = "<c:plus>";

        // When both are set, only the reference is written. The literal is used only when the
        // reference is null, and with neither set the element is empty.
        if(numberReference != null)
        {
            element += numberReference.toString();
        }
        else if(numberLiteral != null)
        {
            element += numberLiteral.toString();
        }

        element += "</c:plus>";

        return element;
    }
}
