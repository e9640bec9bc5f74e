/*
 * Collects layout node variables (child counts, direction, branch style, animation and resize
 * behaviour) and writes them as a dgm:varLst element with one child per setting that is set. Unset
 * is marked by NONE, by Integer.MIN_VALUE for counts and by false for flags, and toString() skips
 * each such value. clone() copies every field by assignment.
 */
package com.syterel.office.diagrams;

public class VariableList implements ILayoutNodeElement {
	private AnimationLevel animationLevel;
	private OneByOneAnimation oneByOneAnimation;
	private boolean bulletEnabled;
	private int maxChildren;
	private int preferredChildren;
	private Direction direction;
	private HierarchyBranchStyle hierarchyBranchStyle;
	private boolean orgChart;
	private ShapeResizeStyle resizeStyle;

	public VariableList() {
		this.animationLevel = AnimationLevel.NONE;
		this.oneByOneAnimation = OneByOneAnimation.NONE;
		// Integer.MIN_VALUE means no count is set. Any larger value is written, including 0 or -1;
		// for example, maxChildren 3 gives <dgm:chMax val="3"/>.
		this.maxChildren = Integer.MIN_VALUE;
		this.preferredChildren = Integer.MIN_VALUE;
		this.direction = Direction.NONE;
		this.hierarchyBranchStyle = HierarchyBranchStyle.NONE;
		this.resizeStyle = ShapeResizeStyle.NONE;
	}

	/**
	 * Returns VariableList and declares no exception, so callers need no cast and no try block.
	 */
	public VariableList clone() {
		VariableList variableList = new VariableList();
		variableList.animationLevel = this.animationLevel;
		variableList.oneByOneAnimation = this.oneByOneAnimation;
		variableList.bulletEnabled = this.bulletEnabled;
		variableList.maxChildren = this.maxChildren;
		variableList.preferredChildren = this.preferredChildren;
		variableList.direction = this.direction;
		variableList.hierarchyBranchStyle = this.hierarchyBranchStyle;
		variableList.orgChart = this.orgChart;
		variableList.resizeStyle = this.resizeStyle;
		return variableList;
	}

	public String toString() {
		String value = "<dgm:varLst>";

		// Children appear in a fixed order that does not follow the field order: orgChart, chMax,
		// chPref, bulletEnabled, dir, hierBranch, animOne, animLvl, resizeHandles. The flags are
		// written as val 1 only when true.
		if (orgChart) {
			value += "<dgm:orgChart val=\"1\"/>";
		}

		if (maxChildren > Integer.MIN_VALUE) {
			value += "<dgm:chMax val=\"" + maxChildren + "\"/>";
		}

		if (preferredChildren > Integer.MIN_VALUE) {
			value += "<dgm:chPref val=\"" + preferredChildren + "\"/>";
		}

		if (bulletEnabled) {
			value += "<dgm:bulletEnabled val=\"1\"/>";
		}

		if (direction != Direction.NONE) {
			value += "<dgm:dir val=\"" + DiagramEnumUtil.directionName(direction) + "\"/>";
		}

		if (hierarchyBranchStyle != HierarchyBranchStyle.NONE) {
			value += "<dgm:hierBranch val=\"" + DiagramEnumUtil.hierarchyBranchStyleName(hierarchyBranchStyle) + "\"/>";
		}

		if (oneByOneAnimation != OneByOneAnimation.NONE) {
			value += "<dgm:animOne val=\"" + DiagramEnumUtil.oneByOneAnimationName(oneByOneAnimation) + "\"/>";
		}

		if (animationLevel != AnimationLevel.NONE) {
			value += "<dgm:animLvl val=\"" + DiagramEnumUtil.animationLevelName(animationLevel) + "\"/>";
		}

		if (resizeStyle != ShapeResizeStyle.NONE) {
			value += "<dgm:resizeHandles val=\"" + DiagramEnumUtil.shapeResizeStyleName(resizeStyle) + "\"/>";
		}

		value += "</dgm:varLst>";

		return value;
	}
}
