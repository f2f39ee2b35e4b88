/*
 * Final class that declares no fields, methods or constructors.
 */
package selvevik.uitoolkit;

public final class Transitions {
}
