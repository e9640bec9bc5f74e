package com.syterel.office.example;

import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.DataModel;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.Picture;
import com.syterel.office.themes.Theme;
import com.syterel.office.vml.Shape;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.Run;
import com.syterel.office.word.Settings;
import com.syterel.office.word.Text;
import com.syterel.office.word.math.OfficeMath;
import com.syterel.office.word.sections.Section;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.Row;
import com.syterel.office.word.tables.Table;

/**
 * Builds one object of each part of the Word XML library and prints the XML it writes.
 *
 * Only the public API is used. That API is the no-argument constructors, toString(), copy() and
 * clone(): the classes keep their fields private and have no setters or content lists to add to,
 * so every object below is written with its default values. A run cannot be put into a
 * paragraph, nor text into a run, so the three are printed one by one.
 */
public class OfficeExample
{
	public static void main(String[] args)
	{
		Paragraph paragraph = new Paragraph();
		Run run = new Run();
		Text text = new Text();
		print("Paragraph, run and text", paragraph + "\n" + run + "\n" + text);

		Table table = new Table();
		print("Table (and an empty row and cell)", table + "\n" + new Row() + "\n" + new Cell());

		print("Section properties", new Section());

		print("OfficeMath", new OfficeMath());

		print("ChartSpace", new ChartSpace());

		print("DrawingML picture", new Picture());

		print("VML shape", new Shape());

		// A Diagram writes no XML of its own; its data model, layout, style and colors are separate
		// parts, and a new Diagram holds none of them.
		Diagram diagram = new Diagram();
		print("Diagram (data model part)", "data model of a new Diagram: " + diagram.getDataModel() + "\n" + new DataModel());

		print("Theme", new Theme());

		print("Settings", new Settings());

		// copy() gives an equal object.
		print("Copy of the paragraph", paragraph.copy());
	}

	private static void print(String heading, Object xml)
	{
		System.out.println("== " + heading + " ==");
		System.out.println(xml);
		System.out.println();
	}
}
