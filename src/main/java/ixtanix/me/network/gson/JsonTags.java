/*
 * Declares JsonTags, a class with no fields or methods.
 */
package ixtanix.me.network.gson;

public class JsonTags {

}
