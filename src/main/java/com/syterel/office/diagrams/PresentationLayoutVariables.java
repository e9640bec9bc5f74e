/*
 * Carries the presentation layout variables of a diagram element and writes each variable that is
 * set as its own child element inside dgm:presLayoutVars. Unset means false for flags, NONE for
 * enumerated settings and Integer.MIN_VALUE for the child counts. toString checks each field
 * against that marker, and copy carries every field over unchanged.
 */
package com.syterel.office.diagrams;

public class PresentationLayoutVariables
{
    private boolean orgChart;
    private AnimationLevel animationLevel = AnimationLevel.NONE;
    private OneByOneAnimation oneByOneAnimation = OneByOneAnimation.NONE;
    private boolean bulletEnabled;
    /**
     * Because any value above the marker counts as set, 0 and negative counts are written out as
     * well.
     */
    private int maxChildren = Integer.MIN_VALUE;
    private int preferredChildren = Integer.MIN_VALUE;
    private Direction direction = Direction.NONE;
    private HierarchyBranchStyle hierarchyBranchStyle = HierarchyBranchStyle.NONE;
    private ShapeResizeStyle resizeStyle = ShapeResizeStyle.NONE;

    public PresentationLayoutVariables()
    {

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * Every field is a boolean, an int or a setting that is only compared and named, so each is
     * copied by direct assignment.
     */
    public PresentationLayoutVariables copy()
    {
        PresentationLayoutVariables copy = new PresentationLayoutVariables();

        copy.animationLevel = animationLevel;
        copy.oneByOneAnimation = oneByOneAnimation;
        copy.bulletEnabled = bulletEnabled;
        copy.maxChildren = maxChildren;
        copy.preferredChildren = preferredChildren;
        copy.direction = direction;
        copy.hierarchyBranchStyle = hierarchyBranchStyle;
        copy.orgChart = orgChart;
        copy.resizeStyle = resizeStyle;

        return copy;
    }

    @Override
    public String toString()
    {
        // The wrapper element is always produced, so a default instance yields
        // "<dgm:presLayoutVars></dgm:presLayoutVars>". Child order comes from the sequence of
        // checks below, not from field order.
        String result = "<dgm:presLayoutVars>";

        if (orgChart)
        {
            result += "<dgm:orgChart val=\"true\"/>";
        }

        // Integer.MIN_VALUE marks an unset count
        if (maxChildren > Integer.MIN_VALUE)
        {
            result += "<dgm:chMax val=\"" + maxChildren + "\"/>";
        }

        if (preferredChildren > Integer.MIN_VALUE)
        {
            result += "<dgm:chPref val=\"" + preferredChildren + "\"/>";
        }

        // The bullet flag is written as val="1", while orgChart above uses val="true".
        if (bulletEnabled)
        {
            result += "<dgm:bulletEnabled val=\"1\"/>";
        }

        if (direction != Direction.NONE)
        {
            // DiagramEnumUtil turns the enumerated settings into attribute text.
            result += "<dgm:dir val=\"" + DiagramEnumUtil.directionName(direction) + "\"/>";
        }

        if (hierarchyBranchStyle != HierarchyBranchStyle.NONE)
        {
            result += "<dgm:hierBranch val=\"" + DiagramEnumUtil.hierarchyBranchStyleName(hierarchyBranchStyle) + "\"/>";
        }

        if (oneByOneAnimation != OneByOneAnimation.NONE)
        {
            result += "<dgm:animOne val=\"" + DiagramEnumUtil.oneByOneAnimationName(oneByOneAnimation) + "\"/>";
        }

        if (animationLevel != AnimationLevel.NONE)
        {
            result += "<dgm:animLvl val=\"" + DiagramEnumUtil.animationLevelName(animationLevel) + "\"/>";
        }

        if (resizeStyle != ShapeResizeStyle.NONE)
        {
            result += "<dgm:resizeHandles val=\"" + DiagramEnumUtil.shapeResizeStyleName(resizeStyle) + "\"/>";
        }

        result += "</dgm:presLayoutVars>";

        return result;
    }
}
