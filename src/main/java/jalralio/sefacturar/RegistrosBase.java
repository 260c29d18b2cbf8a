package jalralio.sefacturar;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.Categoria;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Formato;
import jalralio.smodulos.jpa.Impuesto;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Unidad;
import jalralio.smodulos.jpa.VentaConf;

/**
 * Registros que el sistema necesita en una base de datos nueva
 */
public class RegistrosBase {

    /**
     * Crea los registros base si la base de datos no los tiene;
     * una base de datos con datos se queda como está
     * @param emf
     * @throws IOException si no se puede leer el icono de la moneda
     */
    public static void crear(EntityManagerFactory emf) throws IOException {
        EntityManager em=emf.createEntityManager();
        try{
            if(em.find(VentaConf.class, 1)!=null){
                return;
            }
            byte[] img16;
            try(InputStream in=RegistrosBase.class.getResourceAsStream("/jalralio/sefacturar/resources/coin16.png")){
                img16=in.readAllBytes();
            }
            em.getTransaction().begin();
            em.persist(new VentaConf(null, 2, "Ticket"));
            em.persist(new Moneda(null, "MXN", "$", "PESO:PESOS", BigDecimal.ONE, img16));
            em.persist(new Empresa(null, "MI EMPRESA", "XAXX010101000", ""));
            em.persist(new Impuesto(null, "IVA", new BigDecimal(16), true, 1, true));
            em.persist(new Formato(null, "FACTURA"));
            em.persist(new Caja(null, "CAJA 1"));
            Unidad u=new Unidad(null, "PIEZA");
            Categoria cat=new Categoria(null, "GENERAL");
            em.persist(u);
            em.persist(cat);
            //artículo oculto para los ajustes por redondeo de las facturas
            Articulo a=new Articulo(null, "AJXRED1", "", "AJUSTE POR REDONDEO", true, "", 0, 0, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", false, BigDecimal.ZERO, "", false, false, true, 0, BigDecimal.ZERO, -1);
            a.setUnidad(u);
            a.setUnidad1(u);
            a.setCategoria(cat);
            a.setImpuestoList(new ArrayList<Impuesto>());
            em.persist(a);
            em.getTransaction().commit();
        }finally{
            em.close();
        }
    }
}
