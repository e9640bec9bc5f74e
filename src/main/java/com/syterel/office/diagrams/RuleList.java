/*
 * A list of rules that writes itself as a dgm:ruleLst element, joining each rule's element in list
 * order; an empty list yields "<dgm:ruleLst></dgm:ruleLst>".
 */
package com.syterel.office.diagrams;

import java.util.ArrayList;

public class RuleList extends ArrayList<Rule> implements IElement, ILayoutNodeElement
{
    public RuleList()
    {
   
    }

    /**
     * Builds a fresh list of copied rules, so changing a rule in one list does not change the
     * other.
     */
    @Override
    public RuleList clone()
    {
        RuleList copy = new RuleList();

        for (int i = 0; i < this.size(); i++)
        {
            copy.add(this.get(i).copy());
        }

        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";

        for (int i = 0; i < this.size(); i++)
        {
            result += this.get(i).toString();
        }

        result = "<dgm:ruleLst>" + result + "</dgm:ruleLst>";

        return result;
    }
}
