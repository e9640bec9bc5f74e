/*
 * Checks the exact XML that each document part writes from its `toString()`, then parses that text
 * to confirm it is well formed. Each test builds a small object graph. `Fields.set` fills named
 * fields, including dotted paths into nested parts, and hands the part back for chaining.
 * `Fields.list` exposes a collection that the test adds to. Most cases go through `assertXml`. The
 * chart and picture cases also inspect the `SharedObjects` singleton, whose embedding and
 * relationship registries are shared state that fills up as parts are serialized, so those tests
 * search the registries instead of assuming positions.
 */
package com.syterel.office;

import static com.syterel.office.Fields.assertWellFormed;
import static com.syterel.office.Fields.list;
import static com.syterel.office.Fields.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.syterel.office.charts.BarChart;
import com.syterel.office.charts.BarChartSerie;
import com.syterel.office.charts.BarDirection;
import com.syterel.office.charts.BarGrouping;
import com.syterel.office.charts.BandFormat;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.charts.ChartText;
import com.syterel.office.charts.DataLabel;
import com.syterel.office.charts.DataLabelPosition;
import com.syterel.office.charts.Layout;
import com.syterel.office.charts.Marker;
import com.syterel.office.charts.NumberFormat;
import com.syterel.office.charts.NumberLiteral;
import com.syterel.office.charts.NumericPoint;
import com.syterel.office.charts.OfPieChart;
import com.syterel.office.charts.OfPieType;
import com.syterel.office.charts.Orientation;
import com.syterel.office.charts.PivotFormat;
import com.syterel.office.charts.PlotArea;
import com.syterel.office.charts.Scaling;
import com.syterel.office.charts.Surface3DChart;
import com.syterel.office.charts.SurfaceChart;
import com.syterel.office.charts.SurfaceChartSerie;
import com.syterel.office.charts.TrendlineLabel;
import com.syterel.office.charts.UpDownBars;
import com.syterel.office.charts.Values;
import com.syterel.office.diagrams.Connection;
import com.syterel.office.diagrams.DataModel;
import com.syterel.office.diagrams.Point;
import com.syterel.office.diagrams.PointType;
import com.syterel.office.drawing.Accent1;
import com.syterel.office.drawing.Dark1;
import com.syterel.office.drawing.Extents;
import com.syterel.office.drawing.FillRectangle;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Offset;
import com.syterel.office.drawing.PictureLocking;
import com.syterel.office.drawing.PresetGeometry;
import com.syterel.office.drawing.RgbHexColor;
import com.syterel.office.drawing.ShapeType;
import com.syterel.office.drawing.Stretch;
import com.syterel.office.drawing.Transform2D;
import com.syterel.office.themes.ColorScheme;
import com.syterel.office.themes.Theme;
import com.syterel.office.themes.ThemeElements;
import com.syterel.office.vml.ShapeStyle;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.DocumentVariable;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Run;
import com.syterel.office.word.Settings;
import com.syterel.office.word.Text;
import com.syterel.office.word.ThemeColorMapping;
import com.syterel.office.word.ThemeColorReference;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.headerFooter.FooterReference;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.headerFooter.HeaderReference;
import com.syterel.office.word.math.Base;
import com.syterel.office.word.math.Denominator;
import com.syterel.office.word.math.Fraction;
import com.syterel.office.word.math.MathRun;
import com.syterel.office.word.math.MathStyle;
import com.syterel.office.word.math.MathText;
import com.syterel.office.word.math.Numerator;
import com.syterel.office.word.math.OfficeMath;
import com.syterel.office.word.math.PhantomProperties;
import com.syterel.office.word.math.Script;
import com.syterel.office.word.math.SubPreSubSuperscript;
import com.syterel.office.word.math.SubSuperscript;
import com.syterel.office.word.math.Subscript;
import com.syterel.office.word.math.SupSuperscript;
import com.syterel.office.word.sections.PageMargins;
import com.syterel.office.word.sections.PageOrientation;
import com.syterel.office.word.sections.PageSize;
import com.syterel.office.word.sections.Section;
import com.syterel.office.word.sections.SectionType;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.Row;
import com.syterel.office.word.tables.Table;
import com.syterel.office.word.tables.TableGrid;
import com.syterel.office.word.tables.TableGridColumn;
import com.syterel.office.word.tables.TablePropertyExceptions;
import com.syterel.office.word.tables.Width;

/**
 * One case per part: the XML each object writes for the values set, as its toString() code
 * composes it, and that the text parses.
 */
public class OfficeXmlPartsTest
{
	/**
	 * Compares the exact string before parsing it, so a wrong element or attribute order is
	 * reported as a string difference. The well-formedness check then catches escaping or nesting
	 * faults that an expected string could itself contain.
	 */
	private static void assertXml(String expected, Object part)
	{
		// `toString()` is called once so that both assertions judge the same text.
		String xml = part.toString();
		assertEquals(expected, xml);
		assertWellFormed(xml);
	}

	/**
	 * Builds a run holding a single `Text` child and no properties. Callers that need formatting
	 * add it afterwards through `set`, which is why the bare runs in other cases write no `w:rPr`.
	 */
	private static Run run(String text)
	{
		Text content = new Text();
		content.setContent(text);
		Run run = new Run();
		run.getContents().add(content);
		return run;
	}

	/**
	 * Math counterpart of `run`: a `MathRun` with one `MathText` child and no run properties, so
	 * it writes no `m:rPr`.
	 */
	private static MathRun mathRun(String text)
	{
		MathText content = new MathText();
		content.setText(text);
		MathRun run = new MathRun();
		run.getContents().add(content);
		return run;
	}

	/**
	 * Paragraph and run properties are written in schema order (`pStyle` before `jc`, `b` before
	 * `sz`), whatever the order the fields were set in.
	 */
	@Test
	public void paragraphWithRunOfText()
	{
		Paragraph paragraph = set(new Paragraph(), "rsidR", "00A1B2C3", "properties.styleName", "Heading1",
			"properties.alignment", HorizontalAlignmentType.CENTER);
		// `w:sz` counts half-points, so a font size of 28 is 14 pt. The value is written through
		// unchanged.
		Run run = set(run("Hello, world"), "properties.bold", ExtendedBoolean.TRUE, "properties.fontSize", 28);
		paragraph.getContents().add(run);

		// `w:t` carries `xml:space="preserve"` even when the text has no leading or trailing
		// spaces.
		assertXml("<w:p w:rsidR=\"00A1B2C3\"><w:pPr><w:pStyle w:val=\"Heading1\"/><w:jc w:val=\"center\"/></w:pPr>"
			+ "<w:r><w:rPr><w:b/><w:sz w:val=\"28\"/></w:rPr><w:t xml:space=\"preserve\">Hello, world</w:t></w:r></w:p>", paragraph);
	}

	/**
	 * The grid columns are written as `gridCol` widths in the order they were added, after
	 * `tblPr`.
	 */
	@Test
	public void tableWithGridAndCells()
	{
		TableGrid grid = new TableGrid();
		// Each `list(grid, "columns")` call returns the grid's own collection, so the two adds
		// leave two columns in the grid.
		list(grid, "columns").add(set(new TableGridColumn(), "width", new Unit(2000)));
		list(grid, "columns").add(set(new TableGridColumn(), "width", new Unit(3000)));
		// The width is given only a value, and the expected `w:type="dxa"` shows the unit the
		// class writes when none is set.
		Table table = set(new Table(), "grid", grid, "properties.tableWidth", set(new Width(), "value", 5000),
			"properties.alignment", HorizontalAlignmentType.CENTER);
		Row row = new Row();
		Cell withParagraph = new Cell();
		// The cell with an explicit empty paragraph writes `<w:p></w:p>`, while the cell with no
		// blocks gets a self-closed `<w:p/>`. Both forms are asserted.
		withParagraph.getBlocks().add(new Paragraph());
		row.getCells().add(withParagraph);
		row.getCells().add(new Cell());
		table.getRows().add(row);

		// A cell without blocks still ends with the paragraph a w:tc must hold.
		assertXml("<w:tbl><w:tblPr><w:tblW w:w=\"5000\" w:type=\"dxa\"/><w:jc w:val=\"center\"/></w:tblPr>"
			+ "<w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"3000\"/></w:tblGrid>"
			+ "<w:tr><w:tc><w:p></w:p></w:tc><w:tc><w:p/></w:tc></w:tr></w:tbl>", table);
	}

	/**
	 * Besides reference order, this pins attribute order within elements: `pgSz` writes `h`, then
	 * `w`, then `orient`, and `pgMar` writes `bottom`, `left`, `right`, `top`. `titlePg` comes
	 * last.
	 */
	@Test
	public void sectionWritesReferencesFirst()
	{
		HeaderReference header = new HeaderReference();
		header.setRelationshipId("rId7");
		header.setType(HeaderFooterType.DEFAULT);
		FooterReference footer = new FooterReference();
		footer.setRelationshipId("rId8");
		footer.setType(HeaderFooterType.FIRST);
		PageSize pageSize = set(new PageSize(), "orientation", PageOrientation.PORTRAIT);
		// The sizes are twips, 1440 per inch, so 12240 by 15840 is an 8.5 by 11 inch page and the
		// margins are 1 and 1.25 inches.
		pageSize.setWidth(12240);
		pageSize.setHeight(15840);
		Section section = set(new Section(), "defaultHeaderReference", header, "firstFooterReference", footer,
			"sectionType", SectionType.NEXT_PAGE, "titlePage", ExtendedBoolean.TRUE,
			"pageMargins", set(new PageMargins(), "top", 1440, "bottom", 1440, "left", 1800, "right", 1800));
		section.setPageSize(pageSize);

		// CT_SectPr: header and footer references come before every other child.
		assertXml("<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId7\"/><w:footerReference w:type=\"first\" r:id=\"rId8\"/>"
			+ "<w:type w:val=\"nextPage\"/><w:pgSz w:h=\"15840\" w:w=\"12240\" w:orient=\"portrait\"/>"
			+ "<w:pgMar w:bottom=\"1440\" w:left=\"1800\" w:right=\"1800\" w:top=\"1440\"/><w:titlePg/></w:sectPr>", section);
	}

	/**
	 * Only the run given properties writes `m:rPr`. The runs made for the numerator and
	 * denominator have none, so they write just `m:t`.
	 */
	@Test
	public void officeMathWithRunAndFraction()
	{
		MathRun x = set(mathRun("x"), "mathRunProperties.style", MathStyle.PLAIN, "mathRunProperties.script", Script.ROMAN);
		Numerator numerator = new Numerator();
		list(numerator, "elements").add(mathRun("1"));
		Denominator denominator = new Denominator();
		list(denominator, "elements").add(mathRun("2"));
		OfficeMath math = new OfficeMath();
		math.getElements().add(x);
		// Fraction children come out as `m:num` then `m:den`, matching the field names passed to
		// `set`.
		math.getElements().add(set(new Fraction(), "numerator", numerator, "denominator", denominator));

		// m:rPr takes scr before sty (EG_ScriptStyle).
		assertXml("<m:oMath><m:r><m:rPr><m:scr m:val=\"roman\"/><m:sty m:val=\"p\"/></m:rPr><m:t xml:space=\"preserve\">x</m:t></m:r>"
			+ "<m:f><m:num><m:r><m:t xml:space=\"preserve\">1</m:t></m:r></m:num>"
			+ "<m:den><m:r><m:t xml:space=\"preserve\">2</m:t></m:r></m:den></m:f></m:oMath>", math);
	}

	/**
	 * Chart markup closes empty elements as `" />"`, with a space before the slash, unlike the
	 * word parts. `c:varyColors val="0"` appears although it was never set.
	 */
	@Test
	public void chartSpaceWithBarChartAndEmbeddedData()
	{
		NumberLiteral literal = set(new NumberLiteral(), "pointCount", 1);
		// The point value is a string, and `"3"` is written verbatim inside `c:v`.
		list(literal, "points").add(set(new NumericPoint(), "index", 0, "value", "3"));
		BarChartSerie serie = set(new BarChartSerie(), "index", 0, "order", 0, "values", set(new Values(), "numberLiteral", literal));
		BarChart bar = set(new BarChart(), "barDirection", BarDirection.COLUMN, "grouping", BarGrouping.CLUSTERED,
			"firstAxisId", 1L, "secondAxisId", 2L);
		list(bar, "series").add(serie);
		PlotArea plotArea = new PlotArea();
		list(plotArea, "charts").add(bar);
		// The byte content is arbitrary. The test only checks that the same array instance is
		// registered.
		byte[] workbook = { 1, 2, 3 };
		ChartSpace space = set(new ChartSpace(), "language", "en-US", "chart.plotArea", plotArea, "chart.plotVisibleOnly", true,
			"embeddedData", workbook, "fileName", "Book 1.xlsx", "autoUpdate", true);
		// The expected relationship id is `"rId"` plus the array's identity hash code. It
		// therefore depends on this exact array instance, not on its contents.
		String id = "rId" + workbook.hashCode();

		assertXml("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><c:chartSpace"
			+ " xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><c:lang val=\"en-US\" />"
			+ "<c:chart><c:plotArea><c:barChart><c:barDir val=\"col\" /><c:grouping val=\"clustered\" /><c:varyColors val=\"0\" />"
			+ "<c:ser><c:idx val=\"0\" /><c:order val=\"0\" /><c:val><c:numLit><c:ptCount val=\"1\" /><c:pt idx=\"0\"><c:v>3</c:v></c:pt>"
			+ "</c:numLit></c:val></c:ser><c:axId val=\"1\" /><c:axId val=\"2\" /></c:barChart></c:plotArea><c:plotVisOnly val=\"1\" /></c:chart>"
			+ "<c:externalData r:id=\"" + id + "\"><c:autoUpdate val=\"1\" /></c:externalData></c:chartSpace>", space);
		// Scans every embedding in the shared registry, because earlier tests may have added their
		// own. With `|=`, one matching entry is enough.
		boolean registered = false;
		for (Map.Entry<RelationshipItem, byte[]> entry : SharedObjects.getInstance().getEmbeddings().entrySet())
		{
			// A match needs the very same array (`==`), the computed id, and a target under
			// `../embeddings/`. In that target the space in `"Book 1.xlsx"` becomes `%20` and a
			// hyphen plus 32 lowercase hex digits is inserted before `.xlsx`, for example
			// `../embeddings/Book%201-<32 hex digits>.xlsx`.
			registered |= entry.getValue() == workbook && entry.getKey().getId().equals(id)
				&& entry.getKey().getTarget().matches("\\.\\./embeddings/Book%201-[0-9a-f]{32}\\.xlsx");
		}
		assertTrue("embedding registered under " + id, registered);

		// CT_Scaling: orientation, max, min.
		assertXml("<c:scaling><c:orientation val=\"minMax\" /><c:max val=\"10.0\" /><c:min val=\"0.0\" /></c:scaling>",
			set(new Scaling(), "orientation", Orientation.MINIMUM_TO_MAXIMUM, "min", 0.0, "max", 10.0));
	}

	@Test
	public void drawingPicture()
	{
		byte[] image = { 9, 8, 7 };
		Extents extents = new Extents();
		// Extents are in EMU, 914400 per inch, so the picture is 1 inch wide and half an inch
		// tall.
		extents.setWidth(new Unit(914400));
		extents.setHeight(new Unit(457200));
		Transform2D transform = set(new Transform2D(), "offset", set(new Offset(), "offsetX", new Unit(0), "offsetY", new Unit(0)));
		transform.setExtents(extents);
		// Dotted paths reach nested parts. `blipFill.blip.fileName` supplies the media file name,
		// which is separate from the shape name `"logo.png"` that is set below.
		com.syterel.office.drawing.Picture picture = set(new com.syterel.office.drawing.Picture(),
			"nonVisualProperties.pictureLocks.locking", set(new PictureLocking(), "noChangeAspect", true),
			"blipFill.blip.imageData", image, "blipFill.blip.fileName", "logo 1.png",
			"blipFill.stretch", set(new Stretch(), "fillRectangle", new FillRectangle()),
			"shapeProperties.presetGeometry", set(new PresetGeometry(), "shapeType", ShapeType.RECTANGLE));
		picture.setShapeId("1");
		picture.setShapeName("logo.png");
		picture.getShapeProperties().setTransform(transform);
		// Serialized before the relationship lookup. The expected `r:embed` value is whatever id
		// the shared relationship list holds for the media target.
		String xml = picture.toString();

		String id = null;
		for (RelationshipItem item : SharedObjects.getInstance().getRelationships())
		{
			// Keeps the last entry whose target is the file name with its space encoded as `%20`.
			// If earlier serializations registered the same target, the latest wins. With no
			// match, `id` stays null and the string comparison fails.
			id = "media/logo%201.png".equals(item.getTarget()) ? item.getId() : id;
		}
		assertEquals("<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"><pic:nvPicPr>"
			+ "<pic:cNvPr id=\"1\" name=\"logo.png\"/><pic:cNvPicPr><a:picLocks noChangeAspect=\"1\"/></pic:cNvPicPr></pic:nvPicPr>"
			+ "<pic:blipFill><a:blip r:embed=\"" + id + "\"></a:blip><a:stretch><a:fillRect/></a:stretch></pic:blipFill>"
			+ "<pic:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"914400\" cy=\"457200\"/></a:xfrm>"
			+ "<a:prstGeom prst=\"rect\"><a:avLst></a:avLst></a:prstGeom></pic:spPr></pic:pic>", xml);
		assertWellFormed(xml);
		// Identity comparison: the relationship's stored data must be the same array passed to the
		// blip.
		assertTrue(SharedObjects.getInstance().getRelationshipData().get(findRelationship(id)) == image);
	}

	/**
	 * Looks up a relationship by id in the shared list. When none matches, it fails with an
	 * `AssertionError` that names the id, rather than returning null.
	 */
	private static RelationshipItem findRelationship(String id)
	{
		for (RelationshipItem item : SharedObjects.getInstance().getRelationships())
		{
			if (item.getId().equals(id))
			{
				return item;
			}
		}
		throw new AssertionError("no relationship " + id);
	}

	/**
	 * Style properties are joined as `name:value` pairs with `;` in insertion order. The quotes in
	 * the font family are escaped to `&quot;` inside the attribute. `filled` false is written as
	 * `"f"`.
	 */
	@Test
	public void vmlShape()
	{
		ShapeStyle style = new ShapeStyle();
		style.getProperties().put("width", "100pt");
		style.getProperties().put("font-family", "\"Arial\"");
		com.syterel.office.vml.Shape shape = set(new com.syterel.office.vml.Shape(), "filled", false);
		shape.setElementId("_x0000_s1026");
		shape.setShapeType("#_x0000_t75");
		shape.setStyle(style);

		assertXml("<v:shape id=\"_x0000_s1026\" type=\"#_x0000_t75\" style=\"width:100pt;font-family:&quot;Arial&quot;\" filled=\"f\"></v:shape>", shape);
	}

	/**
	 * Points are listed before connections. Each point writes an empty `dgm:spPr` even though no
	 * shape properties were given.
	 */
	@Test
	public void diagramDataModel()
	{
		Point document = new Point();
		document.setModelId("0");
		document.setPointType(PointType.DOCUMENT);
		Point node = new Point();
		node.setModelId("1");
		node.setPointType(PointType.NODE);
		DataModel model = new DataModel();
		model.getPoints().add(document);
		model.getPoints().add(node);
		// The ordinals are `Long` values, and `0L` is written as plain `"0"`.
		list(model, "connections").add(set(new Connection(), "modelId", "2", "srcId", "0", "destId", "1", "srcOrd", 0L, "destOrd", 0L));

		assertXml("<dgm:dataModel><dgm:ptLst><dgm:pt modelId=\"0\" type=\"doc\"><dgm:spPr></dgm:spPr></dgm:pt>"
			+ "<dgm:pt modelId=\"1\" type=\"node\"><dgm:spPr></dgm:spPr></dgm:pt></dgm:ptLst>"
			+ "<dgm:cxnLst><dgm:cxn modelId=\"2\" srcId=\"0\" destId=\"1\" srcOrd=\"0\" destOrd=\"0\"/></dgm:cxnLst></dgm:dataModel>", model);
	}

	/**
	 * Only the colour slots that were set appear in `clrScheme`. Each `srgbClr` is written as an
	 * open and close pair, not self-closed.
	 */
	@Test
	public void themeWithColorScheme()
	{
		ColorScheme colors = set(new ColorScheme(), "name", "Office",
			"dark1", set(new Dark1(), "colorChoice", set(new RgbHexColor(), "value", "000000")),
			"accent1", set(new Accent1(), "colorChoice", set(new RgbHexColor(), "value", "4472C4")));
		Theme theme = set(new Theme(), "themeElements", set(new ThemeElements(), "colorScheme", colors));
		theme.setName("Office Theme");

		// The expected text keeps the double space before `xmlns:r`, exactly as the class writes
		// it. The theme `name` follows the namespace declarations.
		assertXml("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
			+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" name=\"Office Theme\"><a:themeElements>"
			+ "<a:clrScheme name=\"Office\"><a:dk1><a:srgbClr val=\"000000\"></a:srgbClr></a:dk1>"
			+ "<a:accent1><a:srgbClr val=\"4472C4\"></a:srgbClr></a:accent1></a:clrScheme></a:themeElements></a:theme>", theme);
	}

	@Test
	public void settingsInSchemaOrder()
	{
		// The fields are set in a different order than the schema order the output must follow. A
		// default tab stop of 720 twips is half an inch.
		Settings settings = set(new Settings(), "embedTrueTypeFonts", ExtendedBoolean.TRUE, "defaultTabStop", 720,
			"updateFields", ExtendedBoolean.TRUE, "compatibilitySettings.spaceForUL", true,
			"themeColorMapping", set(new ThemeColorMapping(), "background1", ThemeColorReference.LIGHT_1, "text1", ThemeColorReference.DARK_1));
		list(settings, "documentVariables").add(set(new DocumentVariable(), "name", "client", "value", "ACME"));
		String xml = settings.toString();

		// w:compat sits between endnotePr and docVars in CT_Settings; a colour mapping writes only the colours set.
		assertEquals("<w:embedTrueTypeFonts/><w:defaultTabStop w:val=\"720\"/><w:updateFields/><w:compat><w:spaceForUL/></w:compat>"
			+ "<w:docVars><w:docVar w:name=\"client\" w:val=\"ACME\"/></w:docVars><w:clrSchemeMapping w:bg1=\"light1\" w:t1=\"dark1\"/></w:settings>", xml.substring(xml.indexOf("wordprocessingDrawing\">") + 23));
		// The head check covers the XML declaration and the start of the root element that the
		// tail comparison skips.
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:settings xmlns:r="));
		assertWellFormed(xml);
	}

	@Test
	public void chartChildrenInSchemaOrder()
	{
		// The unset show flags still appear, each written as `val="0"` in schema order, while
		// `showVal` set to true gives `val="1"`.
		DataLabel label = set(new DataLabel(), "index", 0, "position", DataLabelPosition.OUTSIDE_END, "layout", new Layout(),
			"chartText", new ChartText(), "numberFormat", set(new NumberFormat(), "formatCode", "0%"),
			"shapeProperties.noFill", new NoFill(), "showVal", true, "separator", "; ");
		// CT_DLbl: layout, tx, numFmt, spPr, dLblPos, the show flags in schema order, then separator.
		assertXml("<c:dLbl><c:idx val=\"0\" /><c:layout></c:layout><c:tx></c:tx><c:numFmt formatCode=\"0%\"/><c:spPr><a:noFill/></c:spPr>"
			+ "<c:dLblPos val=\"outEnd\" /><c:showLegendKey val=\"0\" /><c:showVal val=\"1\" /><c:showCatName val=\"0\" />"
			+ "<c:showSerName val=\"0\" /><c:showPercent val=\"0\" /><c:showBubbleSize val=\"0\" /><c:separator>; </c:separator></c:dLbl>", label);
		// The expected text embeds the label's own `toString()`, so this case checks placement
		// inside `pivotFmt` and follows any change to `DataLabel` output. A marker with no symbol
		// writes `symbol val="none"`.
		assertXml("<c:pivotFmt><c:idx val=\"0\" /><c:marker><c:symbol val=\"none\" /></c:marker>" + label + "</c:pivotFmt>",
			set(new PivotFormat(), "index", 0, "dataLabel", label, "marker", new Marker()));
		// As with the bar chart, `varyColors` is written as `0` without being set, between the
		// of-pie type and the gap width.
		assertXml("<c:ofPieChart><c:ofPieType val=\"bar\" /><c:varyColors val=\"0\" /><c:gapWidth val=\"100\" /></c:ofPieChart>",
			set(new OfPieChart(), "ofPieType", OfPieType.BAR, "gapWidth", 100));
		// `upBars.noFill` and `downBars.noFill` reach into nested parts, and each gives an `spPr`
		// holding `a:noFill`.
		assertXml("<c:upDownBars><c:gapWidth val=\"150\" /><c:upBars><c:spPr><a:noFill/></c:spPr></c:upBars>"
			+ "<c:downBars><c:spPr><a:noFill/></c:spPr></c:downBars></c:upDownBars>",
			set(new UpDownBars(), "gapWidth", 150, "upBars.noFill", new NoFill(), "downBars.noFill", new NoFill()));
		assertXml("<c:trendlineLbl><c:layout></c:layout><c:tx></c:tx></c:trendlineLbl>",
			set(new TrendlineLabel(), "layout", new Layout(), "text", new ChartText()));

		// Surface charts: series, then band formats, then axis ids.
		SurfaceChart surface = set(new SurfaceChart(), "firstAxisId", 1L, "secondAxisId", 2L);
		Surface3DChart surface3D = set(new Surface3DChart(), "firstAxisId", 1L, "secondAxisId", 2L, "thirdAxisId", 3L);
		// Both chart types get identical series and band formats. `list` works on any part, so the
		// loop variable can be `Object`.
		for (Object chart : new Object[] { surface, surface3D })
		{
			list(chart, "series").add(set(new SurfaceChartSerie(), "index", 0, "order", 0));
			list(chart, "bandFormats").add(set(new BandFormat(), "index", 0));
		}
		// Each band format is wrapped in a `c:bandFmts` container, while the series are written
		// directly.
		String children = "<c:ser><c:idx val=\"0\" /><c:order val=\"0\" /></c:ser><c:bandFmts><c:bandFmt><c:idx val=\"0\" /></c:bandFmt></c:bandFmts>"
			+ "<c:axId val=\"1\" /><c:axId val=\"2\" />";
		assertXml("<c:surfaceChart>" + children + "</c:surfaceChart>", surface);
		// The 3D chart writes its third axis id after the two it shares with the flat surface
		// chart.
		assertXml("<c:surface3DChart>" + children + "<c:axId val=\"3\" /></c:surface3DChart>", surface3D);
	}

	@Test
	public void mathAndTableExceptionsInSchemaOrder()
	{
		// The base comes before the scripts in m:sSubSup and m:sSub.
		assertXml("<m:sSubSup><m:e></m:e><m:sub></m:sub><m:sup></m:sup></m:sSubSup>",
			set(new SubSuperscript(), "base", new Base(), "subscript", new SubPreSubSuperscript(), "superscript", new SupSuperscript()));
		assertXml("<m:sSub><m:e></m:e><m:sub></m:sub></m:sSub>", set(new Subscript(), "base", new Base(), "subSuperscript", new SubPreSubSuperscript()));
		// The flags are set in a different order than they are written: `show`, `zeroWid`,
		// `zeroAsc`, `zeroDesc`, then `transp`.
		assertXml("<m:phantPr><m:show/><m:zeroWid/><m:zeroAsc/><m:zeroDesc/><m:transp/></m:phantPr>",
			set(new PhantomProperties(), "show", ExtendedBoolean.TRUE, "transparent", ExtendedBoolean.TRUE, "zeroAscent", ExtendedBoolean.TRUE,
				"zeroDescent", ExtendedBoolean.TRUE, "zeroWidth", ExtendedBoolean.TRUE));

		// CT_TblBorders: top, left, bottom, right.
		assertXml("<w:tblPrEx><w:tblBorders><w:top w:val=\"none\"/><w:left w:val=\"none\"/><w:bottom w:val=\"none\"/><w:right w:val=\"none\"/>"
			+ "</w:tblBorders></w:tblPrEx>", set(new TablePropertyExceptions(), "topBorder", new TopBorder(), "leftBorder", new LeftBorder(),
				"bottomBorder", new BottomBorder(), "rightBorder", new RightBorder()));
	}
}
