/*
 * Holds spelling and grammar proofing states and writes them as one self-closing w:proofState
 * element, each attribute omitted while its value is NONE, so a default instance gives
 * <w:proofState/>; copy assigns both enum values to a new instance.
 */
package com.syterel.office.word;

public class ProofState
{
	private ProofStateType grammar = ProofStateType.NONE;
	private ProofStateType spelling = ProofStateType.NONE;

	public ProofState()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ProofState copy()
	{
		ProofState proofState = new ProofState();
		proofState.grammar = grammar;
		proofState.spelling = spelling;

		return proofState;
	}

	@Override
	public String toString()
	{
		String xml = "";

        
		// Spelling precedes grammar in the output even though grammar is declared first.
		if ( spelling != ProofStateType.NONE )
		{
			xml += " w:spelling=\"" + WordEnumUtil.toProofStateTypeValue(spelling) + "\"";
		}

		if ( grammar != ProofStateType.NONE )
		{
			xml += " w:grammar=\"" + WordEnumUtil.toProofStateTypeValue(grammar) + "\"";
		}

		xml = "<w:proofState" + xml + "/>";
		return xml;
	}
}
