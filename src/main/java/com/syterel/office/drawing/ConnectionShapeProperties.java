package com.syterel.office.drawing;

/**
 * Written as a:cNvCxnSpPr. The children are written as locking, start connection, then end
 * connection.
 */
final class ConnectionShapeProperties
{	
	private ConnectionEnd endConnection;
	private ConnectionShapeLocking locking;
	private ConnectionStart startConnection;
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return Copy();
	}

	/**
	 * Deep copy: each non-null part goes through its own Copy.
	 */
	public final ConnectionShapeProperties Copy()
	{
		ConnectionShapeProperties copy = new ConnectionShapeProperties();
	
		if (locking != null)
		{
			copy.locking = locking.Copy();
		}
	
		if (endConnection != null)
		{
			copy.endConnection = endConnection.Copy();
		}
	
		if (startConnection != null)
		{
			copy.startConnection = startConnection.Copy();
		}
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "<a:cNvCxnSpPr>";
	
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
