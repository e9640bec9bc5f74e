/*
 * Describes a light rig as an a:lightRig element, with the rig type and direction as attributes
 * and an optional rotation nested inside. copy calls copy on the rotation and copies both enum
 * fields by value.
 */
package com.syterel.office.drawing;

public class LightRig
{
    private Rotation rotation;
    private LightRigDirection direction;
    private LightRigType type; 

    public LightRig()
    {
    	// NONE means unset for both enums, so toString omits rig and dir while they stay at these
    	// defaults.
    	direction = LightRigDirection.NONE;
    	type = LightRigType.NONE;
    }
    
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LightRig copy()
    {
    	LightRig copy = new LightRig();

    	if(rotation != null)
    	{
    		copy.rotation = rotation.copy();
    	}
    	
    	copy.direction = direction;
    	copy.type = type;
    	
    	return copy;
    }
    
    public String toString()
    {
        String value = "<a:lightRig";

        if(type != LightRigType.NONE)
        {
        	value += " rig=\"" + DrawingEnumUtil.toLightRigTypeValue(type) + "\"";
        }
        
        if(direction != LightRigDirection.NONE)
        {
        	value += " dir=\"" + DrawingEnumUtil.toLightRigDirectionValue(direction) + "\"";
        }
     		
        value += ">";
	    
	    if(rotation != null)
	    {
	    	value += rotation.toString();
	    }
	 		
	    value += "</a:lightRig>";
	 		
	    return value;
    }
}
