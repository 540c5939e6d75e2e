package org.norlario.example;

/**
 * The command of the search form: filled from the request parameters.
 */
public class PersonSearch {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
