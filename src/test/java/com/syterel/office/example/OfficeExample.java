/*
 * Builds small object trees from the library's Word, math, chart, DrawingML, VML, diagram, theme
 * and settings classes and prints each under a heading through print, which relies on each
 * object's string form. The blocks run in order and are independent, except that the table reuses
 * the first block's paragraph through a copy. Nothing is written except to standard output.
 */
package com.syterel.office.example;

import com.syterel.office.Unit;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.charts.ChartText;
import com.syterel.office.charts.StringReference;
import com.syterel.office.charts.Title;
import com.syterel.office.diagrams.DataModel;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.diagrams.Point;
import com.syterel.office.diagrams.PointType;
import com.syterel.office.drawing.Extents;
import com.syterel.office.drawing.Picture;
import com.syterel.office.drawing.Transform2D;
import com.syterel.office.themes.Theme;
import com.syterel.office.vml.Shape;
import com.syterel.office.vml.ShapeStyle;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.Run;
import com.syterel.office.word.Settings;
import com.syterel.office.word.Text;
import com.syterel.office.word.Zoom;
import com.syterel.office.word.math.MathRun;
import com.syterel.office.word.math.MathText;
import com.syterel.office.word.math.OfficeMath;
import com.syterel.office.word.sections.PageSize;
import com.syterel.office.word.sections.Section;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.Row;
import com.syterel.office.word.tables.Table;

/** Builds one object of each part of the Word XML library, with content, and prints its XML. */
public class OfficeExample
{
	public static void main(String[] args)
	{
		// Each container is filled by adding to the list its getter returns: the Text goes into
		// the Run, and the Run goes into the Paragraph.
		Text text = new Text();
		text.setContent("Hello, world");
		Run run = new Run();
		run.getContents().add(text);
		Paragraph paragraph = new Paragraph();
		paragraph.getContents().add(run);
		print("Paragraph with a run of text", paragraph);

		Cell cell = new Cell();
		// The cell gets paragraph.copy() rather than the paragraph itself, so the object printed
		// above is not also placed inside the table.
		cell.getBlocks().add(paragraph.copy());
		Row row = new Row();
		row.getCells().add(cell);
		Table table = new Table();
		table.getRows().add(row);
		print("Table: a row, a cell holding a copy of the paragraph", table);

		PageSize letter = new PageSize();
		// Page sizes are in twentieths of a point, so 12240 / 1440 = 8.5 inches wide and 15840 /
		// 1440 = 11 inches high, which is the US Letter size in the heading.
		letter.setWidth(12240);
		letter.setHeight(15840);
		Section section = new Section();
		section.setPageSize(letter);
		print("Section properties (US Letter page)", section);

		MathText mathText = new MathText();
		mathText.setText("x+1");
		MathRun mathRun = new MathRun();
		mathRun.getContents().add(mathText);
		OfficeMath math = new OfficeMath();
		math.getElements().add(mathRun);
		print("OfficeMath", math);

		StringReference reference = new StringReference();
		// The chart title takes its text from a workbook cell through this formula rather than
		// holding literal text; the dollar signs make the reference absolute.
		reference.setFormula("Sheet1!$A$1");
		ChartText titleText = new ChartText();
		titleText.setStringReference(reference);
		Title title = new Title();
		title.setText(titleText);
		ChartSpace chartSpace = new ChartSpace();
		chartSpace.setTitle(title);
		print("ChartSpace: a chart titled from cell Sheet1!A1", chartSpace);

		Extents extents = new Extents();
		// Extents are in English Metric Units, 914400 to the inch, so the width is 1 inch and
		// 457200 gives a height of 0.5 inch.
		extents.setWidth(new Unit(914400));
		extents.setHeight(new Unit(457200));
		Transform2D transform = new Transform2D();
		transform.setExtents(extents);
		Picture picture = new Picture();
		picture.setShapeId("1");
		picture.setShapeName("logo.png");
		// The transform goes onto the object that getShapeProperties() returns, so this line needs
		// that getter to give a non-null object on a new Picture.
		picture.getShapeProperties().setTransform(transform);
		print("DrawingML picture (1 x 0.5 inch)", picture);

		ShapeStyle style = new ShapeStyle();
		style.getProperties().put("width", "100pt");
		Shape shape = new Shape();
		shape.setElementId("_x0000_s1026");
		shape.setShapeType("#_x0000_t75");
		shape.setStyle(style);
		print("VML shape", shape);

		// A Diagram writes no XML of its own; its data model is one of its separate parts.
		Point document = new Point();
		document.setModelId("0");
		document.setPointType(PointType.DOCUMENT);
		DataModel model = new DataModel();
		model.getPoints().add(document);
		Diagram diagram = new Diagram();
		diagram.setDataModel(model);
		print("Diagram (data model part)", diagram.getDataModel());

		Theme theme = new Theme();
		theme.setName("Office Theme");
		print("Theme", theme);

		Zoom zoom = new Zoom();
		zoom.setPercent(120);
		Settings settings = new Settings();
		settings.setZoom(zoom);
		print("Settings (zoom 120%)", settings);
	}

	private static void print(String heading, Object xml)
	{
		// The concatenation calls the object's toString(), and a null object would print as
		// "null"; the trailing "\n" plus println leave a blank line between blocks.
		System.out.println("== " + heading + " ==\n" + xml + "\n");
	}
}
