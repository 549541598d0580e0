/*
 * Handed to AExtVObject.clone_my_self when the interpreter copies a value that holds an external
 * object.
 */
package bradetor;

public final class Bivalence
{
}
