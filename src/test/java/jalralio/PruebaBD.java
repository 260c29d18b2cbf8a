/*
 * Builds a fresh in-memory H2 database on each call: the persistence unit over it, then the base
 * records, then the rows of ejemplo.sql.
 */
package jalralio;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import jalralio.sefacturar.RegistrosBase;

/**
 * Base de datos nueva en memoria con los registros base y los datos de ejemplo
 */
public class PruebaBD {
    private static int n=0;

    public static EntityManagerFactory crear() {
        try{
            Map<String, String> p=new HashMap<>();
            // The counter gives each call a new database name, and DB_CLOSE_DELAY=-1 keeps it
            // alive so the separate JDBC connection below sees the same data.
            p.put("javax.persistence.jdbc.url", "jdbc:h2:mem:prueba"+(n++)+";MODE=MySQL;DB_CLOSE_DELAY=-1");
            EntityManagerFactory emf=Persistence.createEntityManagerFactory("SEFacturarPU", p);
            RegistrosBase.crear(emf);
            java.sql.Connection c=java.sql.DriverManager.getConnection(p.get("javax.persistence.jdbc.url"), "sa", "");
            c.createStatement().execute("RUNSCRIPT FROM 'ejemplo.sql' CHARSET 'UTF-8'");
            c.close();
            return emf;
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
}
