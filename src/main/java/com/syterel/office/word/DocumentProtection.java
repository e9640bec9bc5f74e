/*
 * Holds the attributes of a w:documentProtection element and renders them as a single self-closing
 * tag. copy assigns every field directly to a new instance, so the copy refers to the same strings
 * and constants, and clone returns that copy. toString adds attributes in a fixed order, each only
 * when its field differs from its unset marker: NONE for the enum-typed fields, FALSE for the two
 * flags, null for the strings and -1 for the two counts. With nothing set, it returns
 * <w:documentProtection/>.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class DocumentProtection  {

	/**
	 * NONE leaves w:edit out. Any other value is mapped to its attribute text by WordEnumUtil; the
	 * three other typed crypt fields work the same way.
	 */
	private DocumentProtectionType editType = DocumentProtectionType.NONE;
	private ExtendedBoolean formatting = ExtendedBoolean.FALSE;
	private ExtendedBoolean enforcement = ExtendedBoolean.FALSE;
	private String algIdExt;
	private String algIdExtSource;
	private CryptographicAlgorithmClass cryptAlgorithmClass = CryptographicAlgorithmClass.NONE;
	/**
	 * -1 means unset. 0 and above are written, so a SID of 0 still appears.
	 */
	private int cryptAlgorithmSid = -1;
	private CryptographicAlgorithmType cryptAlgorithmType = CryptographicAlgorithmType.NONE;
	private String cryptProvider;
	private CryptographicProviderType cryptProviderType = CryptographicProviderType.NONE;
	private String cryptProviderTypeExt;
	private String cryptProviderTypeExtSource;
	/**
	 * String values go through Util.escapeXml before being placed between double quotes. The
	 * numeric and enum-derived values are inserted as they are.
	 */
	private String hash;
	/**
	 * -1 means unset. For example, cryptSpinCount = 100000 adds w:cryptSpinCount="100000" near the
	 * end of the tag.
	 */
	private int cryptSpinCount = -1;
	private String salt;

	public DocumentProtection() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentProtection copy() 
	{
		DocumentProtection tempDocumentProtection = new DocumentProtection();
		tempDocumentProtection.algIdExtSource = algIdExtSource;
		tempDocumentProtection.cryptAlgorithmClass = cryptAlgorithmClass;
		tempDocumentProtection.algIdExt = algIdExt;
		tempDocumentProtection.cryptAlgorithmType = cryptAlgorithmType;
		tempDocumentProtection.cryptAlgorithmSid = cryptAlgorithmSid;
		tempDocumentProtection.cryptProvider = cryptProvider;
		tempDocumentProtection.cryptProviderType = cryptProviderType;
		tempDocumentProtection.cryptProviderTypeExt = cryptProviderTypeExt;
		tempDocumentProtection.cryptProviderTypeExtSource = cryptProviderTypeExtSource;
		tempDocumentProtection.enforcement = enforcement;
		tempDocumentProtection.formatting = formatting;
		tempDocumentProtection.cryptSpinCount = cryptSpinCount;
		tempDocumentProtection.hash = hash;
		tempDocumentProtection.editType = editType;
		tempDocumentProtection.salt = salt;
		return tempDocumentProtection;
	}
	
	@Override
	public String toString()
	{
		String properties = "";

		if (editType != DocumentProtectionType.NONE)
	    {
			properties = properties + " w:edit=\"" + WordEnumUtil.toDocumentProtectionTypeValue(editType) + "\"";
	    }
		
		// TRUE writes 1, FALSE writes nothing and any other ExtendedBoolean writes 0. The
		// enforcement flag below follows the same rule.
		if (formatting != ExtendedBoolean.FALSE)
	    {
			if (formatting == ExtendedBoolean.TRUE)
			{
				properties = properties + " w:formatting=\"1\"";
			}
			else
			{
				properties = properties + " w:formatting=\"0\"";
			}
	    }
		
		if (enforcement != ExtendedBoolean.FALSE)
	    {
			if (enforcement == ExtendedBoolean.TRUE)
			{
				properties = properties + " w:enforcement=\"1\"";
			}
			else
			{
				properties = properties + " w:enforcement=\"0\"";
			}
	    }
		
		if (algIdExt != null)
	    {
			properties = properties + " w:algIdExt=\"" + Util.escapeXml(algIdExt) + "\"";
	    }
		
		if (algIdExtSource != null)
	    {
			properties = properties + " w:algIdExtSource=\"" + Util.escapeXml(algIdExtSource) + "\"";
	    }
		
		if (cryptAlgorithmClass != CryptographicAlgorithmClass.NONE)
	    {
			properties = properties + " w:cryptAlgorithmClass=\"" + WordEnumUtil.toCryptographicAlgorithmClassValue(cryptAlgorithmClass) + "\"";
	    }
		
		if (cryptAlgorithmSid >= 0)
	    {
			properties = properties + " w:cryptAlgorithmSid=\"" + cryptAlgorithmSid + "\"";
	    }
		
		if (cryptAlgorithmType != CryptographicAlgorithmType.NONE)
	    {
			properties = properties + " w:cryptAlgorithmType=\"" + WordEnumUtil.toCryptographicAlgorithmTypeValue(cryptAlgorithmType) + "\"";
	    }
		
		if (cryptProvider != null)
	    {
			properties = properties + " w:cryptProvider=\"" + Util.escapeXml(cryptProvider) + "\"";
	    }
		
		if (cryptProviderType != CryptographicProviderType.NONE)
	    {
			properties = properties + " w:cryptProviderType=\"" + WordEnumUtil.toCryptographicProviderTypeValue(cryptProviderType) + "\"";
	    }
		
		if (cryptProviderTypeExt != null)
	    {
			properties = properties + " w:cryptProviderTypeExt=\"" + Util.escapeXml(cryptProviderTypeExt) + "\"";
	    }
		
		if (cryptProviderTypeExtSource != null)
	    {
			properties = properties + " w:cryptProviderTypeExtSource=\"" + Util.escapeXml(cryptProviderTypeExtSource) + "\"";
	    }
		
		if (cryptSpinCount >= 0)
	    {
			properties = properties + " w:cryptSpinCount=\"" + cryptSpinCount + "\"";
	    }
		
		if (hash != null)
	    {
			properties = properties + " w:hash=\"" + Util.escapeXml(hash) + "\"";
	    }
		
		if (salt != null)
	    {
			properties = properties + " w:salt=\"" + Util.escapeXml(salt) + "\"";
	    }
		
		// Each attribute carries its own leading space, so an empty properties string gives the
		// bare tag with no stray space.
		return "<w:documentProtection" + properties + "/>";
	}
}
