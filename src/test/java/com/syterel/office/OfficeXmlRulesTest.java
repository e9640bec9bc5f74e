package com.syterel.office;

import static com.syterel.office.Fields.assertWellFormed;
import static com.syterel.office.Fields.get;
import static com.syterel.office.Fields.list;
import static com.syterel.office.Fields.make;
import static com.syterel.office.Fields.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.junit.Test;

import com.syterel.office.charts.BarDirection;
import com.syterel.office.charts.Crosses;
import com.syterel.office.charts.ErrorValueType;
import com.syterel.office.diagrams.DataModel;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.diagrams.ElementType;
import com.syterel.office.diagrams.HueDirection;
import com.syterel.office.drawing.Blip;
import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.LineCap;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PictureLocking;
import com.syterel.office.drawing.SchemeColorValue;
import com.syterel.office.drawing.SourceRectangle;
import com.syterel.office.themes.FormatScheme;
import com.syterel.office.vml.BorderType;
import com.syterel.office.vml.ExtensionHandlingBehavior;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.Run;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.ShadingPattern;
import com.syterel.office.word.Text;
import com.syterel.office.word.TextDirection;
import com.syterel.office.word.TrackChange;
import com.syterel.office.word.UnderlinePattern;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.customMarkup.CustomXmlDeletionEnd;
import com.syterel.office.word.customMarkup.CustomXmlInsertionStart;
import com.syterel.office.word.mailMerge.FieldMappingData;
import com.syterel.office.word.math.DelimiterProperties;
import com.syterel.office.word.math.MathRunProperties;
import com.syterel.office.word.sections.ColumnDefinitions;
import com.syterel.office.word.tables.Table;
import com.syterel.office.word.tables.TableWidthUnit;

/**
 * The rules the XML of every part rests on: escaping, dates and paths in Util, how the three
 * ExtendedBoolean states are written, enum tokens, well-formed markup, and copy()/clone().
 */
public class OfficeXmlRulesTest
{
	@Test
	public void escapeXml()
	{
		assertEquals("a&amp;b&lt;c&gt;d&quot;e&apos;f", Util.escapeXml("a&b<c>d\"e'f"));
		// Control characters other than tab, LF and CR, lone surrogates and U+FFFE/U+FFFF are dropped.
		assertEquals("x\ty\nz\r\uD83D\uDE00", Util.escapeXml("\u0000x\u0001\t\u0008y\n\u000Bz\r\uFFFE\uFFFF\uD800\uD83D\uDE00\uDC00"));
		assertEquals("", Util.escapeXml((String) null));
		assertEquals("", Util.escapeXml((Date) null));
		assertEquals("2023-11-14T22:13:20Z", Util.escapeXml(new Date(1700000000000L)));
		// Text content goes through the same escaping.
		Text text = new Text();
		text.setContent("Tom & <Jerry>\u0007");
		assertEquals("<w:t xml:space=\"preserve\">Tom &amp; &lt;Jerry&gt;</w:t>", text.toString());
	}

	@Test
	public void normalizePath()
	{
		assertEquals("media/a%20b.png", Util.normalizePath("media\\a b.png"));
		assertEquals("../embeddings/%C3%BC-1.xlsx", Util.normalizePath("../embeddings/\u00FC-1.xlsx"));
	}

	@Test
	public void extendedBooleanAsTheClassesWriteIt()
	{
		// Elements: TRUE bare, OFF with val 0, FALSE not at all.
		assertEquals("<w:rPr><w:b/></w:rPr>", set(new RunProperties(), "bold", ExtendedBoolean.TRUE).toString());
		assertEquals("<w:rPr><w:b w:val=\"0\"/></w:rPr>", set(new RunProperties(), "bold", ExtendedBoolean.OFF).toString());
		assertTrue(RunProperties.isEmpty(set(new RunProperties(), "bold", ExtendedBoolean.FALSE).toString()));
		// overflowPunct is on by default, so TRUE is the unset state.
		assertTrue(ParagraphProperties.isEmpty(new ParagraphProperties().toString()));
		assertEquals("<w:pPr><w:overflowPunct w:val=\"false\"/></w:pPr>",
			set(new ParagraphProperties(), "overflowPunct", ExtendedBoolean.FALSE).toString());
		// Attributes on/off.
		assertEquals("<w:cols w:equalWidth=\"on\" w:sep=\"off\"></w:cols>",
			set(new ColumnDefinitions(), "equalWidth", ExtendedBoolean.TRUE, "separator", ExtendedBoolean.OFF).toString());
		// Math on/off elements carry m:val, not w:val.
		assertTrue(set(new DelimiterProperties(), "grow", ExtendedBoolean.OFF).toString().contains("<m:grow m:val=\"0\"/>"));
		assertEquals("<m:rPr><m:lit m:val=\"0\"/><m:brk m:alnAt=\"2\"/></m:rPr>",
			set(new MathRunProperties(), "lit", ExtendedBoolean.OFF, "breakValue", 2).toString());
	}

	@Test
	public void enumTokens()
	{
		assertEquals("dxa", WordEnumUtil.toTableWidthUnitValue(TableWidthUnit.POINT));
		assertEquals("both", WordEnumUtil.toHorizontalAlignmentTypeValue(HorizontalAlignmentType.BOTH));
		assertEquals("dotDash", WordEnumUtil.toUnderlinePatternValue(UnderlinePattern.DASH_DOT));
		assertEquals("nil", WordEnumUtil.toShadingPatternValue(ShadingPattern.NONE));
		assertEquals("tbRl", WordEnumUtil.toTextDirectionValue(TextDirection.TOP_BOTTOM_RIGHT_LEFT));
		assertEquals("phClr", DrawingEnumUtil.toSchemeColorValue(SchemeColorValue.PLACEHOLDER_COLOR));
		assertEquals("clr", DrawingEnumUtil.toBlackWhiteModeValue(BlackWhiteMode.COLOR));
		assertEquals("rnd", DrawingEnumUtil.toLineCapValue(LineCap.ROUND));
		// The chart, diagram and VML utilities are package-private.
		assertEquals("col", token("charts.ChartsEnumUtil", "toBarDirectionString", BarDirection.COLUMN));
		assertEquals("autoZero", token("charts.ChartsEnumUtil", "toCrossesString", Crosses.ZERO));
		assertEquals("fixedVal", token("charts.ChartsEnumUtil", "toErrorValueTypeString", ErrorValueType.FIXED));
		assertEquals("asst", token("diagrams.DiagramEnumUtil", "elementTypeName", ElementType.ASSISTANT));
		assertEquals("ccw", token("diagrams.DiagramEnumUtil", "hueDirectionName", HueDirection.COUNTERCLOCKWISE));
		assertEquals("HTMLInset", token("vml.VmlEnumUtil", "borderTypeName", BorderType.INSET));
		assertEquals("edit", token("vml.VmlEnumUtil", "extensionHandlingBehaviorName", ExtensionHandlingBehavior.EDITABLE));
		// Every constant of every mapped enum has a token.
		for (String util : new String[] { "word.WordEnumUtil", "drawing.DrawingEnumUtil", "charts.ChartsEnumUtil", "diagrams.DiagramEnumUtil", "vml.VmlEnumUtil" })
		{
			for (Method method : utility(util).getDeclaredMethods())
			{
				Class<?>[] parameters = method.getParameterTypes();
				if (Modifier.isStatic(method.getModifiers()) && parameters.length == 1 && parameters[0].isEnum())
				{
					for (Object constant : parameters[0].getEnumConstants())
					{
						String value = token(util, method.getName(), (Enum<?>) constant);
						assertTrue(method.getName() + "(" + constant + ")", value != null && !value.isEmpty());
					}
				}
			}
		}
	}

	private static Class<?> utility(String name)
	{
		try
		{
			return Class.forName("com.syterel.office." + name);
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	private static String token(String util, String methodName, Enum<?> constant)
	{
		try
		{
			Method method = utility(util).getDeclaredMethod(methodName, constant.getDeclaringClass());
			method.setAccessible(true);
			return (String) method.invoke(null, constant);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(methodName + "(" + constant + ")", e);
		}
	}

	@Test
	public void wellFormedMarkup()
	{
		// Range markers are empty elements.
		String markers = set(new CustomXmlInsertionStart(), "id", 4L, "author", "A&B").toString() + set(new CustomXmlDeletionEnd(), "id", 4L);
		assertEquals("<w:customXmlInsRangeStart w:author=\"A&amp;B\" w:id=\"4\"/><w:customXmlDelRangeEnd w:id=\"4\"/>", markers);
		assertWellFormed(markers);
		// Both aspect flags give one noChangeAspect attribute.
		assertEquals("<a:picLocks noChangeAspect=\"1\"/>", set(new PictureLocking(), "noChangeAspect", true, "noChangeAspectSecond", true).toString());
		// fieldMapData children are w: elements.
		assertEquals("<w:fieldMapData><w:dynamicAddress/></w:fieldMapData>", set(new FieldMappingData(), "dynamicAddress", ExtendedBoolean.TRUE).toString());
		// Paragraph text direction is w:textDirection (CT_PPrBase).
		assertEquals("<w:pPr><w:textDirection w:val=\"btLr\"/></w:pPr>",
			set(new ParagraphProperties(), "textFlow", TextDirection.BOTTOM_TOP_LEFT_RIGHT).toString());
		// Rectangle edges go to l, t, r, b.
		assertEquals("<a:srcRect l=\"1\" t=\"2\" r=\"3\" b=\"4\"/>", set(new SourceRectangle(), "left", 1, "top", 2, "right", 3, "bottom", 4).toString());
	}

	@Test
	public void paragraphCopyIsEqualAndIndependent() throws Exception
	{
		Text text = new Text();
		text.setContent("one");
		Run run = set(new Run(), "properties.italic", ExtendedBoolean.TRUE);
		run.getContents().add(text);
		Paragraph original = set(new Paragraph(), "rsidP", "00112233", "properties.keepNext", ExtendedBoolean.TRUE);
		original.getContents().add(run);
		String xml = original.toString();

		Paragraph copy = original.copy();
		assertEquals(xml, copy.toString());
		assertEquals(xml, original.clone().toString());
		Run copiedRun = (Run) copy.getContents().get(0);
		assertNotSame(run, copiedRun);
		((Text) copiedRun.getContents().get(0)).setContent("two");
		set(copy, "properties.keepNext", ExtendedBoolean.OFF);
		copy.getContents().add(new Run());
		assertEquals(xml, original.toString());
	}

	@Test
	public void tableCopyCopiesRows() throws Exception
	{
		Table table = set(new Table(), "properties.styleId", "Grid");
		table.getRows().add(new com.syterel.office.word.tables.Row());
		Table copy = (Table) table.clone();
		assertEquals(table.toString(), copy.toString());
		assertNotSame(table.getRows().get(0), copy.getRows().get(0));
	}

	@Test
	public void copiesKeepEveryField()
	{
		// Fields each copy() once dropped.
		TrackChange change = set(new TrackChange(), "id", 5L, "author", "Ann");
		assertEquals(5L, change.copy().getId());
		for (Object part : new Object[] { set(make("charts.drawing.ShapeCanvasProperties"), "txBox", true),
			set(make("charts.drawing.PictureShapeProperties"), "preferRelativeResize", true),
			set(make("drawing.ShapeLockingProperties"), "textBox", true) })
		{
			assertEquals(part.toString(), copyOf(part).toString());
		}
	}

	/** Calls copy() on a part whose class is not public. */
	private static Object copyOf(Object part)
	{
		try
		{
			Method copy = part.getClass().getDeclaredMethod("copy");
			copy.setAccessible(true);
			return copy.invoke(part);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	@Test
	public void copiesDoNotShareState()
	{
		FormatScheme scheme = new FormatScheme();
		list(scheme, "lineStyles").add(new Outline());
		FormatScheme schemeCopy = scheme.copy();
		list(schemeCopy, "lineStyles").add(new Outline());
		assertEquals(1, list(scheme, "lineStyles").size());

		// "the two blips never share a buffer"
		Blip blip = set(new Blip(), "imageData", new byte[] { 1, 2 });
		byte[] copied = (byte[]) get(blip.copy(), "imageData");
		assertNotSame(get(blip, "imageData"), copied);
		assertEquals(2, copied.length);

		Diagram diagram = new Diagram();
		diagram.setDataModel(new DataModel());
		diagram.getDataModel().getPoints().add(new com.syterel.office.diagrams.Point());
		Diagram diagramCopy = (Diagram) diagram.copy();
		assertNotNull(diagramCopy.getDataModel());
		assertNotSame(diagram.getDataModel(), diagramCopy.getDataModel());
		assertEquals(diagram.getDataModel().toString(), diagramCopy.getDataModel().toString());
		assertNull(diagramCopy.getLayout());
	}
}
