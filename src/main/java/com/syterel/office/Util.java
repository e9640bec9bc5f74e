package com.syterel.office;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers shared by the whole library: XML escaping, date formatting, part paths and ids.
 */
public final class Util
{
	private Util()
	{
	}

	/**
	 * Escapes text for an XML attribute value or element content. The five special characters
	 * become entities, and characters that XML 1.0 does not allow (control characters other than
	 * tab, line feed and carriage return, lone surrogates, U+FFFE and U+FFFF) are dropped. Null
	 * gives an empty string.
	 */
	public static String escapeXml(String text)
	{
		if (text == null)
		{
			return "";
		}

		StringBuilder builder = new StringBuilder(text.length() + 16);

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);

			switch (c)
			{
				case '&':
					builder.append("&amp;");
					break;
				case '<':
					builder.append("&lt;");
					break;
				case '>':
					builder.append("&gt;");
					break;
				case '"':
					builder.append("&quot;");
					break;
				case '\'':
					builder.append("&apos;");
					break;
				default:
					if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1)))
					{
						builder.append(c).append(text.charAt(++i));
					}
					else if (isLegalXmlChar(c))
					{
						builder.append(c);
					}
					break;
			}
		}

		return builder.toString();
	}

	/**
	 * Writes a date as formatDate does; null gives an empty string.
	 */
	public static String escapeXml(Date date)
	{
		return date != null ? formatDate(date) : "";
	}

	/**
	 * Same as escapeXml(String).
	 */
	public static String encodeEscapeCharacters(String text)
	{
		return escapeXml(text);
	}

	/**
	 * Same as escapeXml(String).
	 */
	public static String encode(String text)
	{
		return escapeXml(text);
	}

	/**
	 * Same as escapeXml(String).
	 */
	public static String ConvertIllegalCharactersInXml(String text)
	{
		return escapeXml(text);
	}

	/**
	 * Same as escapeXml(String).
	 */
	public static String encodeXml(String text)
	{
		return escapeXml(text);
	}

	private static boolean isLegalXmlChar(char c)
	{
		if (c < 0x20)
		{
			return c == '\t' || c == '\n' || c == '\r';
		}

		return !Character.isSurrogate(c) && c != '\uFFFE' && c != '\uFFFF';
	}

	/**
	 * Formats a date as an xsd:dateTime in UTC, for example 2024-05-01T13:45:00Z, the form of
	 * w:date attributes.
	 */
	public static String formatDate(Date date)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	/**
	 * Returns a new id, unique for this run, made of 32 lower-case hex digits. Used to keep part
	 * file names apart.
	 */
	public static String createUniqueId()
	{
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Turns a part path into a relationship target: backslashes become forward slashes and
	 * characters not allowed in a URI path (spaces, non-ASCII and the like) are percent-encoded
	 * as UTF-8. Letters, digits, "/", ".", "..", "-", "_", "~", "%" and the URI sub-delimiters are
	 * kept, so a relative path such as ../embeddings/a.xlsx stays as it is. Also serves for the
	 * names resolvePartName, resolvePartPath, encodeUrl, encodeUri and ConvertToAbsolutePath.
	 */
	public static String normalizePath(String path)
	{
		if (path == null)
		{
			return null;
		}

		String unreserved = "-._~!$&'()*+,;=:@/%";
		StringBuilder builder = new StringBuilder(path.length() + 16);
		byte[] bytes = path.replace('\\', '/').getBytes(StandardCharsets.UTF_8);

		for (byte b : bytes)
		{
			int c = b & 0xFF;

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c < 0x80 && unreserved.indexOf(c) >= 0))
			{
				builder.append((char) c);
			}
			else
			{
				builder.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
			}
		}

		return builder.toString();
	}
}
