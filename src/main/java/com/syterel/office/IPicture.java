package com.syterel.office;

/**
 * Marker of the picture elements of DrawingML, VML and chart drawings.
 */
public interface IPicture
{
}
