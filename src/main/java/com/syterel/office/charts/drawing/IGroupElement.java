/*
 * Lets a group shape deep-copy each member without knowing the member's concrete type.
 */
package com.syterel.office.charts.drawing;

public interface IGroupElement 
{
    IGroupElement copyGroupElement();
}
