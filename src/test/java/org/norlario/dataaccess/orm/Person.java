package org.norlario.dataaccess.orm;

import javax.persistence.Entity;
import javax.persistence.Id;

/** The test entity: mapped by annotations for Hibernate 3 and JPA, by Person.hbm.xml for Hibernate 2. */
@Entity
public class Person {
	@Id
	private int id;
	private String name;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
