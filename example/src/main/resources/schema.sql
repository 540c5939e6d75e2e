create table person (id int auto_increment primary key, name varchar(50) not null);
