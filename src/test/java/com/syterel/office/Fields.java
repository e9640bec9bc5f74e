package com.syterel.office;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Test support. The library keeps its fields private and has setters and list getters only for
 * what its README example builds, so the tests fill the other fields by reflection, the way a
 * reader of a document would, and then check what toString() writes. A path such as
 * "properties.styleName" walks nested fields.
 */
final class Fields
{
	private Fields()
	{
	}

	/** Sets path/value pairs on target and returns target. */
	static <T> T set(T target, Object... pathsAndValues)
	{
		for (int i = 0; i < pathsAndValues.length; i += 2)
		{
			String path = (String) pathsAndValues[i];
			int dot = path.lastIndexOf('.');
			Object owner = dot < 0 ? target : get(target, path.substring(0, dot));
			try
			{
				field(owner.getClass(), path.substring(dot + 1)).set(owner, pathsAndValues[i + 1]);
			}
			catch (IllegalAccessException e)
			{
				throw new AssertionError(e);
			}
		}
		return target;
	}

	static Object get(Object target, String path)
	{
		Object value = target;
		try
		{
			for (String name : path.split("\\."))
			{
				value = field(value.getClass(), name).get(value);
			}
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object target, String path)
	{
		return (List<Object>) get(target, path);
	}

	/** Creates an instance through the no-argument constructor, public or not. */
	@SuppressWarnings("unchecked")
	static <T> T make(String className)
	{
		try
		{
			Constructor<?> constructor = Class.forName("com.syterel.office." + className).getDeclaredConstructor();
			constructor.setAccessible(true);
			return (T) constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Parses xml (an optional declaration, then one or more elements) with every prefix bound. */
	static void assertWellFormed(String xml)
	{
		String body = xml.replaceFirst("^<\\?xml[^>]*\\?>", "");
		String root = "<root xmlns:w='urn:w' xmlns:r='urn:r' xmlns:m='urn:m' xmlns:a='urn:a' xmlns:c='urn:c'"
			+ " xmlns:pic='urn:pic' xmlns:dgm='urn:dgm' xmlns:v='urn:v' xmlns:o='urn:o' xmlns:wp='urn:wp'>" + body + "</root>";
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
			builder.parse(new InputSource(new java.io.StringReader(root)));
		}
		catch (Exception e)
		{
			throw new AssertionError("not well-formed: " + e.getMessage() + "\n" + xml);
		}
	}

	private static Field field(Class<?> type, String name)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name + " in " + type.getName());
	}
}
