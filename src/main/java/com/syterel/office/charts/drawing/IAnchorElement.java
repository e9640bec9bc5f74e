/*
 * Lets an anchor deep-copy the element it holds without knowing that element's concrete type.
 */
package com.syterel.office.charts.drawing;

public interface IAnchorElement 
{
    IAnchorElement copyAnchorElement();
}
