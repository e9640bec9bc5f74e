/*
 * Builds the a:cNvCxnSpPr element from optional locking, start-connection and end-connection
 * parts; with none set it writes just the open and close tags. copy gives a deep copy and clone
 * returns it.
 */
package com.syterel.office.drawing;

final class ConnectionShapeProperties
{	
	private ConnectionEnd endConnection;
	private ConnectionShapeLocking locking;
	private ConnectionStart startConnection;
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	/**
	 * Deep copy: each non-null part goes through its own copy.
	 */
	public final ConnectionShapeProperties copy()
	{
		ConnectionShapeProperties copy = new ConnectionShapeProperties();
	
		if (locking != null)
		{
			copy.locking = locking.copy();
		}
	
		if (endConnection != null)
		{
			copy.endConnection = endConnection.copy();
		}
	
		if (startConnection != null)
		{
			copy.startConnection = startConnection.copy();
		}
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "<a:cNvCxnSpPr>";
	
		// The output order is locking, start, end, set here and not by the order copy visits the
		// parts.
		if (locking != null)
		{
			text = text + locking.toString();
		}
	
		if (startConnection != null)
		{
			text = text + startConnection.toString();
		}
	
		if (endConnection != null)
		{
			text = text + endConnection.toString();
		}
	
		text = text + "</a:cNvCxnSpPr>";
	
		return text;
	}
}
