// Stand-in for the share SDK's helper the app names m.framework.b.a_2: a fresh object whose toString()
// (Object's own, class name and hash) the app uses as a file name prefix.
package m.framework.b;

public class a_2 {
}
