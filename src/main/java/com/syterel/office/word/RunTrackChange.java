/*
 * Abstract base for run-level tracked changes that hold a list of tracked-change content. All nine
 * copy and clone overrides, which come from TrackChange and the run-level interfaces, call the
 * single abstract copyAsRunTrackChange(). A subclass therefore implements one method, and every
 * copy path returns the same kind of object.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

import java.util.ArrayList;
import java.util.List;

/** 
 * The RunTrackChange class represents the track change at the run level.   
 *
 */
public abstract class RunTrackChange extends TrackChange implements IRunLevelElement{

	/**
	 * Protected so subclasses can read and fill it; the constructor starts it as an empty list,
	 * never null.
	 */
	protected List<IRunTrackChangeContent> contents;

	/**
	 * Initializes new run track change.
	 */
	public RunTrackChange()
	{
		contents = new ArrayList<IRunTrackChangeContent>();
	}
	
	@Override
	public TrackChange copy() 
	{
		return copyAsRunTrackChange();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyAsRunTrackChange();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public IRowContent copyRow()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public ICellContent copyCellContent()
	{
		return copyAsRunTrackChange();
	}

	@Override
	public Markup copyMarkup()
	{
		return copyAsRunTrackChange();
	}

	/**
	 * Each subclass implements this once; its result is what every copy and clone path above
	 * returns.
	 */
	public abstract RunTrackChange copyAsRunTrackChange();
}
