/*
 * Groups the header/footer, page margins and page setup and serializes them, in that order, inside
 * a c:printSettings element. copy calls copy on each part that is set.
 */
package com.syterel.office.charts;

public class PrintSettings {

    private HeaderFooter headerFooter;
    private PageMargins pageMargins;
    private PageSetup pageSetup;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PrintSettings copy(){

        PrintSettings printSettings = new PrintSettings();

        if(headerFooter != null)
        {
            printSettings.headerFooter = headerFooter.copy();
        }

        if(pageMargins != null)
        {
            printSettings.pageMargins = pageMargins.copy();
        }

        if(pageSetup != null)
        {
            printSettings.pageSetup = pageSetup.copy();
        }

        return printSettings;
    }

    @Override
    public String toString(){

        String element = "<c:printSettings>";

        if(headerFooter != null){
            element += headerFooter.toString();
        }

        if(pageMargins != null){
            element += pageMargins.toString();
        }

        if(pageSetup != null){
            element += pageSetup.toString();
        }

        element += "</c:printSettings>";

        return element;
    }

    /**
     * Compares the given string with the exact output of an instance whose three parts are all
     * null, and returns true only for that string. Any extra whitespace or other difference gives
     * false, and a null argument throws NullPointerException.
     */
    static boolean isEmpty(String value){

        if(value.equals("<c:printSettings></c:printSettings>"))
        {
            return true;
        }

        return false;
    }
}
