/*
 * Represents a carriage return in a run; it has no state, so each copy is a new empty instance and
 * toString always writes w:cr.
 */
package com.syterel.office.word;

public class CarriageReturn implements IRunContent {

    @Override
    public IRunContent copyRun() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CarriageReturn copy() {
        return new CarriageReturn();
    }

    public String toString() {
        return "<w:cr/>";
    }
}
