package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

/** 
 * The ProofingError class represents the 'w:proofErr' element.  A proofing 
   error represents an error found during proofing of the contents of the document. 
 *
 */
public class ProofingError implements IRunLevelElement {

	/**
	 * NONE means no w:type attribute is written. A new instance therefore serialises as a bare
	 * <w:proofErr/>.
	 */
	private ProofingErrorType type;

	/**
	 * Initializes a new proofing error.
	 */
	public ProofingError()
	{
		type = ProofingErrorType.NONE;
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public IParagraphContent copyContent()
	{
		return copy();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copy();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copy();
	}
		
	@Override
	public IRowContent copyRow()
	{
		return copy();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copy();
	}
	
	
	/**
	 * Every interface copy method and clone() return this, so each one yields a separate
	 * ProofingError holding the same type.
	 */
	public ProofingError copy()
	{
		ProofingError proofingError = new ProofingError();
		proofingError.type = type;
		return proofingError;
	}

	@Override
	public String toString()
	{
		return "<w:proofErr" + (type != ProofingErrorType.NONE ? " w:type=\"" + WordEnumUtil.toProofingErrorTypeValue(type) + "\"" : "") + "/>";
	}
}
