/*
 * Immutable wrapper carrying one long id as a single object.
 */
package app.model.values;

public class IdBox {

	public final long id;


	public IdBox(long id) {

		this.id = id;
	}

}
