/*
 * Collects up to eight optional borders for a table cell and writes them inside an a:tcBdr
 * element. The fields: left, right, top and bottom edges, inside horizontal and vertical lines,
 * and two diagonals. Each border writes its own element, so this class only decides their order
 * and skips the ones that are unset. copy builds a new instance holding copies of the borders that
 * are set.
 */
package com.syterel.office.drawing.tableStyles;

public class TableCellBorders
{
	private BottomBorder bottom;
	private InsideHorizontalBorder insideHorizontal;
	private InsideVerticalBorder insideVertical;
	private LeftBorder left;
	private RightBorder right;
	private TopLeftBottomRightDiagonalBorder topLeftBottomRightDiagonal;
	private TopBorder top;
	private TopRightBottomLeftDiagonalBorder topRightBottomLeftDiagonal;

	public TableCellBorders()
	{
	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableCellBorders copy()
	{
		TableCellBorders copy = new TableCellBorders();

		// The first five fields use the subtype-returning copy methods, because Border.copy is
		// declared to return Border, which these subtype-typed fields cannot take without a cast.
		if (bottom != null)
		{
			copy.bottom = bottom.copyBottomBorder();
		}
		if (insideHorizontal != null)
		{
			copy.insideHorizontal = insideHorizontal.copyInsideHorizontalBorder();
		}
		if (insideVertical != null)
		{
			copy.insideVertical = insideVertical.copyInsideVerticalBorder();
		}
		if (left != null)
		{
			copy.left = left.copyLeftBorder();
		}
		if (right != null)
		{
			copy.right = right.copyRightBorder();
		}
		if (topLeftBottomRightDiagonal != null)
		{
			copy.topLeftBottomRightDiagonal = topLeftBottomRightDiagonal.copy();
		}
		if (top != null)
		{
			copy.top = top.copy();
		}
		if (topRightBottomLeftDiagonal != null)
		{
			copy.topRightBottomLeftDiagonal = topRightBottomLeftDiagonal.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The output order is fixed: left, right, top, bottom, inside horizontal, inside vertical,
		// then the two diagonals. This order differs from the field and copy order. With no border
		// set the result is "<a:tcBdr></a:tcBdr>"; with only top and left set it is the tcBdr open
		// tag, the left text, the top text, then the close tag.
		String str = "<a:tcBdr>";

		if (left != null)
		{
			str += left.toString();
		}

		if (right != null)
		{
			str += right.toString();
		}

		if (top != null)
		{
			str += top.toString();
		}

		if (bottom != null)
		{
			str += bottom.toString();
		}

		if (insideHorizontal != null)
		{
			str += insideHorizontal.toString();
		}

		if (insideVertical != null)
		{
			str += insideVertical.toString();
		}

		if (topLeftBottomRightDiagonal != null)
		{
			str += topLeftBottomRightDiagonal.toString();
		}

		if (topRightBottomLeftDiagonal != null)
		{
			str += topRightBottomLeftDiagonal.toString();
		}

		str += "</a:tcBdr>";

		return str;
	}
}
