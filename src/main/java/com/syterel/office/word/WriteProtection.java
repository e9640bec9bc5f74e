/*
 * Holds a document's write-protection settings and serializes them as one self-closing
 * w:writeProtection element. The constructor marks enum fields NONE, int fields -1 and
 * ExtendedBoolean flags FALSE, and strings start null. toString leaves out any field that still
 * holds one of these values. copy, and clone through it, assigns every field directly to a new
 * instance. The attribute order in the output follows the order of the blocks in toString.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class WriteProtection
{
	private String algIdExt;
	private String algIdExtSource;
	private CryptographicAlgorithmClass cryptAlgorithmClass;
	/**
	 * -1 means unset. Any value from 0 up is written in decimal as w:cryptAlgorithmSid.
	 */
	private int cryptAlgorithmSid;
	private CryptographicAlgorithmType cryptAlgorithmType;
	private String cryptProvider;
	private CryptographicProviderType cryptProviderType;
	private String cryptProviderTypeExt;
	private String cryptProviderTypeExtSource;	
	private ExtendedBoolean enforcement;
	private ExtendedBoolean formatting;
	/**
	 * -1 means unset, so w:cryptSpinCount is written only for values of 0 or more, and 0 is
	 * written.
	 */
	private int cryptSpinCount;
	/**
	 * hash and salt are written exactly as stored, after Util.escapeXml, and nothing in this class
	 * computes or checks them. A null value omits the attribute.
	 */
	private String hash;
	private DocumentProtectionType edit;
	private ExtendedBoolean recommended;	
	private String salt;
	
	public WriteProtection()
	{
		cryptAlgorithmClass = CryptographicAlgorithmClass.NONE;
		cryptAlgorithmSid = -1;
		cryptAlgorithmType = CryptographicAlgorithmType.NONE;		
		cryptProviderType = CryptographicProviderType.NONE;
		
		cryptSpinCount = -1;
		edit = DocumentProtectionType.NONE;
		enforcement = ExtendedBoolean.FALSE;
		formatting = ExtendedBoolean.FALSE;
		
		recommended = ExtendedBoolean.FALSE;
	}
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copy();
    }
	
	public WriteProtection copy()
	{
		WriteProtection writeProtection = new WriteProtection();
		
		writeProtection.algIdExtSource = algIdExtSource;
		writeProtection.cryptAlgorithmClass = cryptAlgorithmClass;
		writeProtection.algIdExt = algIdExt;
		writeProtection.cryptAlgorithmType = cryptAlgorithmType;
		writeProtection.cryptAlgorithmSid = cryptAlgorithmSid;		
		writeProtection.cryptProvider = cryptProvider;
		writeProtection.cryptProviderType = cryptProviderType;
		writeProtection.cryptProviderTypeExt = cryptProviderTypeExt;
		writeProtection.cryptProviderTypeExtSource = cryptProviderTypeExtSource;
		writeProtection.enforcement = enforcement;
		
		writeProtection.formatting = formatting;
		writeProtection.cryptSpinCount = cryptSpinCount;
		writeProtection.hash = hash;
		writeProtection.edit = edit;
		writeProtection.recommended = recommended;		
		writeProtection.salt = salt;
		
		return writeProtection;
	}
	
	public String toString()
	{
		// Starting empty means that, with every field unset, the output is "<w:writeProtection/>".
		String attributes = "";
		
		if(edit != DocumentProtectionType.NONE)
		{
			// Assigns rather than appends because this is the first attribute and attributes is
			// still empty at this point.
			attributes = " w:edit=\"" + WordEnumUtil.toDocumentProtectionTypeValue(edit) + "\"";
		}
		
		// For formatting, FALSE writes nothing, TRUE writes "1" and any other value writes "0".
		// enforcement and recommended below use the same rule.
		if(formatting != ExtendedBoolean.FALSE)
		{
			if(formatting == ExtendedBoolean.TRUE)
			{
				attributes = attributes + " w:formatting=\"1\"";
			}
			else
			{
				attributes = attributes + " w:formatting=\"0\"";
			}
		}
		
		if(enforcement != ExtendedBoolean.FALSE)
		{
			if(enforcement == ExtendedBoolean.TRUE)
			{
				attributes = attributes + " w:enforcement=\"1\"";
			}
			else
			{
				attributes = attributes + " w:enforcement=\"0\"";
			}
		}
		
		if(recommended != ExtendedBoolean.FALSE)
		{
			if(recommended == ExtendedBoolean.TRUE)
			{
				attributes = attributes + " w:recommended=\"1\"";
			}
			else
			{
				attributes = attributes + " w:recommended=\"0\"";
			}
		}

		// Free-text values such as algIdExt and the cryptProvider strings below pass through
		// Util.escapeXml before being quoted. Null skips the attribute.
		if(algIdExt != null)
		{
			attributes = attributes + " w:algIdExt=\"" + Util.escapeXml(algIdExt) + "\"";
		}
		
		if(algIdExtSource != null)
		{
			attributes = attributes + " w:algIdExtSource=\"" + Util.escapeXml(algIdExtSource) + "\"";
		}
		
		// Each enum attribute is written only when it is not NONE, and its text comes from the
		// matching WordEnumUtil converter.
		if(cryptAlgorithmClass != CryptographicAlgorithmClass.NONE)
		{
			attributes = attributes + " w:cryptAlgorithmClass=\"" + WordEnumUtil.toCryptographicAlgorithmClassValue(this.cryptAlgorithmClass) + "\"";
		}
		
		if(cryptAlgorithmSid >= 0)
		{
			attributes = attributes + " w:cryptAlgorithmSid=\"" + cryptAlgorithmSid + "\"";
		}
		
		if(cryptAlgorithmType != CryptographicAlgorithmType.NONE)
		{
			attributes = attributes + " w:cryptAlgorithmType=\"" + WordEnumUtil.toCryptographicAlgorithmTypeValue(cryptAlgorithmType) + "\"";
		}
		
		if(cryptProvider != null)
		{
			attributes = attributes + " w:cryptProvider=\"" + Util.escapeXml(cryptProvider) + "\"";
		}
		
		if(cryptProviderType != CryptographicProviderType.NONE)
		{
			attributes = attributes + " w:cryptProviderType=\"" + WordEnumUtil.toCryptographicProviderTypeValue(cryptProviderType) + "\"";
		}
		
		if(cryptProviderTypeExt != null)
		{
			attributes = attributes + " w:cryptProviderTypeExt=\"" + Util.escapeXml(cryptProviderTypeExt) + "\"";
		}
		
		if(cryptProviderTypeExtSource != null)
		{
			attributes = attributes + " w:cryptProviderTypeExtSource=\"" + Util.escapeXml(cryptProviderTypeExtSource) + "\"";
		}
		
		if(cryptSpinCount >= 0)
		{
			attributes = attributes + " w:cryptSpinCount=\"" + cryptSpinCount + "\"";
		}
		
		if(hash != null)
		{
			attributes = attributes + " w:hash=\"" + Util.escapeXml(hash) + "\"";
		}
		
		if(salt != null)
		{
			attributes = attributes + " w:salt=\"" + Util.escapeXml(salt) + "\"";
		}

		// The element is always self-closing, and the attributes keep the order in which the
		// blocks above appended them.
		return "<w:writeProtection" + attributes + "/>";
	}	
}
