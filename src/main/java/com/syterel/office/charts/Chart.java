package com.syterel.office.charts;

/**
 * Base of the chart kinds. clone returns the subclass deep copy from copyAsChart.
 */
public abstract class Chart {

	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 */
	public abstract Chart copyAsChart();

	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 * @exception CloneNotSupportedException for cloning errors.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyAsChart();
	}
}
