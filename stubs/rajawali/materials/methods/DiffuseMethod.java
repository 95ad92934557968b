/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.materials.methods;

public abstract class DiffuseMethod {

	public static class Lambert extends DiffuseMethod {
	}
}
