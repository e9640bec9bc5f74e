/*
 * Turns diagram enum constants into the short text tokens written to output, and joins arrays of
 * ints, booleans, axis types and element types into space-separated strings. Each single-value
 * method walks an if-else chain comparing with == and returns the first match, so a null argument
 * or any constant not in the chain falls through to "none" instead of throwing. The array methods
 * append one token per entry and put a single space only between entries, which gives no leading
 * or trailing space and an empty string for an empty array. A null array, unlike a null entry,
 * throws NullPointerException when its length is read.
 */
package com.syterel.office.diagrams;

/**
 * Has no fields, so every method's result depends only on its argument, and all methods are static
 * and package-private, so only code in com.syterel.office.diagrams can call them.
 */
final class DiagramEnumUtil {

    /**
     * Only COUNTERCLOCKWISE and CLOCKWISE get their own tokens; null or any other constant returns
     * "none", so the result is one of three strings.
     */
    static String hueDirectionName(HueDirection direction) {
        if (direction == HueDirection.COUNTERCLOCKWISE) {
            return "ccw";
        } else if (direction == HueDirection.CLOCKWISE) {
            return "cw";
        }
        return "none";
    }

    /**
     * CYCLE, REPEAT and SPAN map to their lowercase names; null or anything else yields "none".
     */
    static String colorApplicationMethodName(ColorApplicationMethod applicationMethod) {
        if (applicationMethod == ColorApplicationMethod.CYCLE) {
            return "cycle";
        } else if (applicationMethod == ColorApplicationMethod.REPEAT) {
            return "repeat";
        } else if (applicationMethod == ColorApplicationMethod.SPAN) {
            return "span";
        }
        return "none";
    }

    /**
     * DISABLE_LEVEL_AT_ONCE returns "none", the same token as null or an unlisted constant, so a
     * reader of the output cannot tell those cases apart.
     */
    static String animationLevelName(AnimationLevel level) {
        if (level == AnimationLevel.FROM_CENTER) {
            return "ctr";
        } else if (level == AnimationLevel.BY_LEVEL) {
            return "lvl";
        } else if (level == AnimationLevel.DISABLE_LEVEL_AT_ONCE) {
            return "none";
        }
        return "none";
    }

    /**
     * As in animationLevelName, the explicit DISABLE_ONE_BY_ONE constant and the fallback both
     * produce "none"; BY_BRANCH_ONE_BY_ONE becomes "branch" and ONE_BY_ONE becomes "one".
     */
    static String oneByOneAnimationName(OneByOneAnimation animation) {
        if (animation == OneByOneAnimation.BY_BRANCH_ONE_BY_ONE) {
            return "branch";
        } else if (animation == OneByOneAnimation.ONE_BY_ONE) {
            return "one";
        } else if (animation == OneByOneAnimation.DISABLE_ONE_BY_ONE) {
            return "none";
        }
        return "none";
    }

    /**
     * Also used for each entry by elementTypeArrayToString, so a change here changes list
     * output too. Null or any unlisted constant writes "none".
     */
    static String elementTypeName(ElementType elementType) {
        if (elementType == ElementType.ALL) {
            return "all";
        } else if (elementType == ElementType.ASSISTANT) {
            return "asst";
        } else if (elementType == ElementType.DOCUMENT) {
            return "doc";
        } else if (elementType == ElementType.NODE) {
            return "node";
        } else if (elementType == ElementType.NON_ASSISTANT) {
            return "nonAsst";
        } else if (elementType == ElementType.NON_NORMAL) {
            return "nonNorm";
        } else if (elementType == ElementType.NORMAL) {
            return "norm";
        } else if (elementType == ElementType.PARENT_TRANSITION) {
            return "parTrans";
        } else if (elementType == ElementType.PRESENTATION) {
            return "pres";
        } else if (elementType == ElementType.SIBLING_TRANSITION) {
            return "sibTrans";
        }
        return "none";
    }

    /**
     * The tokens "ch", "des" and "self" also appear in axisTypeArrayToString, but each method maps
     * only its own enum, so changing the spelling in one does not change the other.
     */
    static String constraintRelationshipName(ConstraintRelationship relationship) {
        if (relationship == ConstraintRelationship.CHILD) {
            return "ch";
        } else if (relationship == ConstraintRelationship.DESCENDANT) {
            return "des";
        } else if (relationship == ConstraintRelationship.SELF) {
            return "self";
        }
        return "none";
    }

    /**
     * NORMAL and REVERSED give "norm" and "rev"; null gives "none". The "norm" token is also
     * produced by elementTypeName for ElementType.NORMAL through a separate mapping.
     */
    static String directionName(Direction direction) {
        if (direction == Direction.NORMAL) {
            return "norm";
        } else if (direction == Direction.REVERSED) {
            return "rev";
        }
        return "none";
    }

    /**
     * Five styles map to tokens, with LEFT and RIGHT reduced to the single letters "l" and "r";
     * null or another constant gives "none".
     */
    static String hierarchyBranchStyleName(HierarchyBranchStyle hierarchyBranchStyle) {
        if (hierarchyBranchStyle == HierarchyBranchStyle.HANGING) {
            return "hang";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.INITIAL) {
            return "init";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.LEFT) {
            return "l";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.RIGHT) {
            return "r";
        } else if (hierarchyBranchStyle == HierarchyBranchStyle.STANDARD) {
            return "std";
        }
        return "none";
    }

    /**
     * EXACT gives "exact" and RELATIVE gives "rel"; anything else, null included, gives "none".
     */
    static String shapeResizeStyleName(ShapeResizeStyle resizeStyle) {
        if (resizeStyle == ShapeResizeStyle.EXACT) {
            return "exact";
        } else if (resizeStyle == ShapeResizeStyle.RELATIVE) {
            return "rel";
        }
        return "none";
    }

    /**
     * Each branch tests one constant by identity, so reordering branches changes no result, but a
     * ConstraintType constant with no branch here writes "none".
     */
    static String constraintTypeName(ConstraintType constraintType) {
        if (constraintType == ConstraintType.ALIGNMENT_OFFSET) {
            return "alignOff";
        } else if (constraintType == ConstraintType.BOTTOM) {
            return "b";
        } else if (constraintType == ConstraintType.BEGINNING_MARGIN) {
            return "begMarg";
        } else if (constraintType == ConstraintType.BEGINNING_PADDING) {
            return "begPad";
        } else if (constraintType == ConstraintType.BENDING_DISTANCE) {
            return "bendDist";
        } else if (constraintType == ConstraintType.BOTTOM_MARGIN) {
            return "bMarg";
        } else if (constraintType == ConstraintType.BOTTOM_OFFSET) {
            return "bOff";
        } else if (constraintType == ConstraintType.CONNECTION_DISTANCE) {
            return "connDist";
        } else if (constraintType == ConstraintType.CENTER_HEIGHT) {
            return "ctrX";
        } else if (constraintType == ConstraintType.CENTER_X_OFFSET) {
            return "ctrXOff";
        } else if (constraintType == ConstraintType.CENTER_WIDTH) {
            return "ctrY";
        } else if (constraintType == ConstraintType.CENTER_Y_OFFSET) {
            return "ctrYOff";
        } else if (constraintType == ConstraintType.DIAMETER) {
            return "diam";
        } else if (constraintType == ConstraintType.END_MARGIN) {
            return "endMarg";
        } else if (constraintType == ConstraintType.END_PADDING) {
            return "endPad";
        } else if (constraintType == ConstraintType.HEIGHT) {
            return "h";
        } else if (constraintType == ConstraintType.ARROWHEAD_HEIGHT) {
            return "hArH";
        } else if (constraintType == ConstraintType.HEIGHT_OFFSET) {
            return "hOff";
        } else if (constraintType == ConstraintType.LEFT) {
            return "l";
        } else if (constraintType == ConstraintType.LEFT_MARGIN) {
            return "lMarg";
        } else if (constraintType == ConstraintType.LEFT_OFFSET) {
            return "lOff";
        } else if (constraintType == ConstraintType.UNKNOWN) {
            return "none";
        } else if (constraintType == ConstraintType.PRIMARY_FONT_SIZE) {
            return "primFontSz";
        } else if (constraintType == ConstraintType.PYRAMID_ACCENT_RATIO) {
            return "pyraAcctRatio";
        } else if (constraintType == ConstraintType.RIGHT) {
            return "r";
        } else if (constraintType == ConstraintType.RIGTH_MARGIN) {
            return "rMarg";
        } else if (constraintType == ConstraintType.RIGTH_OFFSET) {
            return "rOff";
        } else if (constraintType == ConstraintType.SECONDARY_FONT_SIZE) {
            return "secFontSz";
        } else if (constraintType == ConstraintType.SECONDARY_SIBLING_SPACING) {
            return "secSibSp";
        } else if (constraintType == ConstraintType.SIBLING_SPACING) {
            return "sibSp";
        } else if (constraintType == ConstraintType.SPACING) {
            return "sp";
        } else if (constraintType == ConstraintType.STEM_THICKNESS) {
            return "stemThick";
        } else if (constraintType == ConstraintType.TOP) {
            return "t";
        } else if (constraintType == ConstraintType.TOP_MARGIN) {
            return "tMarg";
        } else if (constraintType == ConstraintType.TOP_OFFSET) {
            return "tOff";
        } else if (constraintType == ConstraintType.USER_DEFINED_A) {
            return "userA";
        } else if (constraintType == ConstraintType.USER_DEFINED_B) {
            return "userB";
        } else if (constraintType == ConstraintType.USER_DEFINED_C) {
            return "userC";
        } else if (constraintType == ConstraintType.USER_DEFINED_D) {
            return "userD";
        } else if (constraintType == ConstraintType.USER_DEFINED_E) {
            return "userE";
        } else if (constraintType == ConstraintType.USER_DEFINED_F) {
            return "userF";
        } else if (constraintType == ConstraintType.USER_DEFINED_G) {
            return "userG";
        } else if (constraintType == ConstraintType.USER_DEFINED_H) {
            return "userH";
        } else if (constraintType == ConstraintType.USER_DEFINED_I) {
            return "userI";
        } else if (constraintType == ConstraintType.USER_DEFINED_J) {
            return "userJ";
        } else if (constraintType == ConstraintType.USER_DEFINED_K) {
            return "userK";
        } else if (constraintType == ConstraintType.USER_DEFINED_L) {
            return "userL";
        } else if (constraintType == ConstraintType.USER_DEFINED_M) {
            return "userM";
        } else if (constraintType == ConstraintType.USER_DEFINED_N) {
            return "userN";
        } else if (constraintType == ConstraintType.USER_DEFINED_O) {
            return "userO";
        } else if (constraintType == ConstraintType.USER_DEFINED_P) {
            return "userP";
        } else if (constraintType == ConstraintType.USER_DEFINED_Q) {
            return "userQ";
        } else if (constraintType == ConstraintType.USER_DEFINED_R) {
            return "userR";
        } else if (constraintType == ConstraintType.USER_DEFINED_S) {
            return "userS";
        } else if (constraintType == ConstraintType.USER_DEFINED_T) {
            return "userT";
        } else if (constraintType == ConstraintType.USER_DEFINED_U) {
            return "userU";
        } else if (constraintType == ConstraintType.USER_DEFINED_V) {
            return "userV";
        } else if (constraintType == ConstraintType.USER_DEFINED_W) {
            return "userW";
        } else if (constraintType == ConstraintType.USER_DEFINED_X) {
            return "userX";
        } else if (constraintType == ConstraintType.USER_DEFINED_Y) {
            return "userY";
        } else if (constraintType == ConstraintType.USER_DEFINED_Z) {
            return "userZ";
        } else if (constraintType == ConstraintType.WIDTH) {
            return "w";
        } else if (constraintType == ConstraintType.ARROWHEAD_WIDTH) {
            return "wArH";
        } else if (constraintType == ConstraintType.WIDTH_OFFSET) {
            return "wOff";
        }
        return "none";
    }

    /**
     * Builds the result by repeated String concatenation; for example {4, -2, 10} becomes "4 -2
     * 10", a single-element {7} becomes "7", and an empty array returns "" without entering the
     * loop.
     */
    static String intArrayToString(int[] value) {
        String result = "";

        for (int i = 0; i < value.length; i++) {
            result += value[i];
            // The separator is added after every entry except the last, which keeps the output
            // free of a trailing space.
            if (i < value.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    /**
     * Writes each flag as the literal "true" or "false"; {true, false, true} gives "true false
     * true".
     */
    static String booleanArrayToString(boolean[] value) {
        String result = "";

        for (int i = 0; i < value.length; i++) {
            if (value[i]) {
                result += "true";
            } else {
                result += "false";
            }

            if (i < value.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    /**
     * Maps each entry inline rather than through a single-value helper; NO_NODE, a null entry and
     * any unlisted AxisType all become "none", so {PARENT, null, SELF} gives "par none self".
     */
    static String axisTypeArrayToString(AxisType[] value) {
        String result = "";

        for (int i = 0; i < value.length; i++) {
            if (value[i] == AxisType.ANCESTOR) {
                result += "ancst";
            } else if (value[i] == AxisType.ANCESTOR_OR_SELF) {
                result += "ancstOrSelf";
            } else if (value[i] == AxisType.CHILD) {
                result += "ch";
            } else if (value[i] == AxisType.DESCENDANT) {
                result += "des";
            } else if (value[i] == AxisType.DESCENDANT_OR_SELF) {
                result += "desOrSelf";
            } else if (value[i] == AxisType.FOLLOW) {
                result += "follow";
            } else if (value[i] == AxisType.FOLLOW_SIBLING) {
                result += "followSib";
            } else if (value[i] == AxisType.NO_NODE) {
                result += "none";
            } else if (value[i] == AxisType.PARENT) {
                result += "par";
            } else if (value[i] == AxisType.PRECEDING) {
                result += "preced";
            } else if (value[i] == AxisType.PRECEDING_SIBLING) {
                result += "precedSib";
            } else if (value[i] == AxisType.ROOT) {
                result += "root";
            } else if (value[i] == AxisType.SELF) {
                result += "self";
            } else {
                result += "none";
            }

            if (i < value.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    /**
     * Each entry goes through elementTypeName, so list tokens match single-value tokens:
     * {NODE, ASSISTANT} gives "node asst".
     */
    static String elementTypeArrayToString(ElementType[] value) {
        String result = "";

        for (int i = 0; i < value.length; i++) {
            // A null entry does not throw, because elementTypeName compares by identity; it adds
            // "none" to the list.
            result += elementTypeName(value[i]);

            if (i < value.length - 1) {
                result += " ";
            }
        }
        return result;
    }

}
