-- Datos de ejemplo de SE Facturar: clientes, ventas del punto de venta y una nota de crédito.
-- Se cargan en una base de datos nueva, después de abrir el programa una vez (ver README.md).
INSERT INTO Moneda (monId, abr, caracter, singPlur, tipoCambio, img16) VALUES
 (2, 'USD', '$', 'DOLAR:DOLARES', 18.5, X'89504e470d0a1a0a0000000d49484452000000100000001008060000001ff3ff61000000124944415478da63601805a360148c0208000004100001af45882c0000000049454e44ae426082');

INSERT INTO Cliente (cliId, nombre, rfc, direccion, retener) VALUES
 (1, 'PUBLICO EN GENERAL', 'XAXX010101000', '', 0),
 (2, 'COMERCIAL DEL NORTE SA DE CV', 'CNO980101AB1', 'AV. JUAREZ 100, MONTERREY, N.L.', 0),
 (3, 'CONSTRUCTORA DEL BAJIO SA DE CV', 'CBA050505CD2', 'BLVD. LOPEZ MATEOS 250, LEON, GTO.', 1);

INSERT INTO Articulo (artId, clave, codigo, descripcion, inventariable, minimo, maximo, factor, precioCompra, preCompraProm, precio1, iepsActivo, cuotaIeps, lote, receta, oculto, tipo, status, uniId, uniId1, catId) VALUES
 (2, 'REF600', '7501000000017', 'REFRESCO COLA 600 ML', 1, 0, 0, 1, 10, 10, 15.517241, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1),
 (3, 'PAN01', '7501000000024', 'PAN BLANCO GRANDE', 1, 0, 0, 1, 15, 15, 25, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1),
 (4, 'CEM50', '7501000000031', 'CEMENTO GRIS 50 KG', 1, 0, 0, 1, 150, 150, 189.655172, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1);
INSERT INTO ArticuloImpuesto (artId, impId) VALUES (2, 1), (4, 1);

-- Tickets 1 a 7 (el 4 y el 7 en dólares con distinto tipo de cambio, el 5 cancelado, el 6 ya facturado), la nota de venta 1 y la remisión 1
INSERT INTO Venta (venId, folio, documento, fecha, subtotal0, subtotal, descuento, cambio, total, tipoMoneda, tipoCambio, decimales, porPeriodo, redondeo, status, monSubtotal, monDescuento, monTotal, cliId, cajId, monId) VALUES
 (1, 1, 'Ticket', '2026-12-01 10:00:00', 25, 56.03, 0, 0, 61, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 2, 1, 1),
 (2, 2, 'Ticket', '2026-12-02 11:30:00', 0, 189.66, 0, 0, 220, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 2, 1, 1),
 (3, 3, 'Ticket', '2026-12-03 09:15:00', 75, 75, 0, 0, 75, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 1, 1, 1),
 (4, 1, 'Nota de Venta', '2026-12-04 16:00:00', 0, 379.31, 0, 0, 440, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 3, 1, 1),
 (5, 1, 'Remisión', '2026-12-05 12:00:00', 0, 15.52, 0, 0, 18, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 2, 1, 1),
 (6, 4, 'Ticket', '2026-12-06 13:00:00', 0, 189.66, 0, 0, 220, 'USD', 18.5, 2, 0, 0, 1, 10.25, 0, 11.89, 2, 1, 2),
 (7, 5, 'Ticket', '2026-12-07 17:45:00', 25, 25, 0, 0, 25, 'MXN', 1, 2, 0, 0, -1, NULL, NULL, NULL, 1, 1, 1),
 (8, 6, 'Ticket', '2026-11-30 18:00:00', 0, 15.52, 0, 0, 18, 'MXN', 1, 2, 0, 0, 1, NULL, NULL, NULL, 2, 1, 1),
 (9, 7, 'Ticket', '2026-12-08 10:30:00', 0, 15.52, 0, 0, 18, 'USD', 18.2, 2, 0, 0, 1, 0.85, 0, 0.99, 1, 1, 2);

INSERT INTO DetalleV (venId, artId, clave, descripcion, cantidad, unidad, precioNorSin, precioNorCon, precioSin, precioCon, importeNorSin, importeNorCon, importeSin, importeCon, descuento, precioCompra, importeCompra, sinGravar, orden, detImp, iepsActivo, cuotaIeps, devuelto, status, conLote, receta, tipoPrecio) VALUES
 (1, 2, 'REF600', 'REFRESCO COLA 600 ML', 2, 'PZA', 15.517241, 18, 15.517241, 18, 31.034482, 36, 31.034482, 36, 0, 10, 20, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (1, 3, 'PAN01', 'PAN BLANCO GRANDE', 1, 'PZA', 25, 25, 25, 25, 25, 25, 25, 25, 0, 15, 15, 1, 2, 1, 0, 0, 0, 1, 0, 0, 1),
 (2, 4, 'CEM50', 'CEMENTO GRIS 50 KG', 1, 'PZA', 189.655172, 220, 189.655172, 220, 189.655172, 220, 189.655172, 220, 0, 150, 150, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (3, 3, 'PAN01', 'PAN BLANCO GRANDE', 3, 'PZA', 25, 25, 25, 25, 75, 75, 75, 75, 0, 15, 45, 1, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (4, 4, 'CEM50', 'CEMENTO GRIS 50 KG', 2, 'PZA', 189.655172, 220, 189.655172, 220, 379.310344, 440, 379.310344, 440, 0, 150, 300, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (5, 2, 'REF600', 'REFRESCO COLA 600 ML', 1, 'PZA', 15.517241, 18, 15.517241, 18, 15.517241, 18, 15.517241, 18, 0, 10, 10, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (6, 4, 'CEM50', 'CEMENTO GRIS 50 KG', 1, 'PZA', 189.655172, 220, 189.655172, 220, 189.655172, 220, 189.655172, 220, 0, 150, 150, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (7, 3, 'PAN01', 'PAN BLANCO GRANDE', 1, 'PZA', 25, 25, 25, 25, 25, 25, 25, 25, 0, 15, 15, 1, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (8, 2, 'REF600', 'REFRESCO COLA 600 ML', 1, 'PZA', 15.517241, 18, 15.517241, 18, 15.517241, 18, 15.517241, 18, 0, 10, 10, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1),
 (9, 2, 'REF600', 'REFRESCO COLA 600 ML', 1, 'PZA', 15.517241, 18, 15.517241, 18, 15.517241, 18, 15.517241, 18, 0, 10, 10, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1);
UPDATE DetalleV SET monPrecioNorSin = 10.251631, monPrecioNorCon = 11.891892, monPrecioSin = 10.251631, monPrecioCon = 11.891892,
 monImporteNorSin = 10.251631, monImporteNorCon = 11.891892, monImporteSin = 10.251631, monImporteCon = 11.891892 WHERE venId = 6;
UPDATE DetalleV SET monPrecioNorSin = 0.852595, monPrecioNorCon = 0.989011, monPrecioSin = 0.852595, monPrecioCon = 0.989011,
 monImporteNorSin = 0.852595, monImporteNorCon = 0.989011, monImporteSin = 0.852595, monImporteCon = 0.989011 WHERE venId = 9;

INSERT INTO DetalleVImpuesto (venId, artId, impId, nombre, impuesto, tras) VALUES
 (1, 2, 1, 'IVA', 16, 1), (2, 4, 1, 'IVA', 16, 1), (4, 4, 1, 'IVA', 16, 1), (5, 2, 1, 'IVA', 16, 1), (6, 4, 1, 'IVA', 16, 1), (8, 2, 1, 'IVA', 16, 1), (9, 2, 1, 'IVA', 16, 1);
INSERT INTO VentaImp (viId, tras, total, venId, impId) VALUES
 (1, 1, 4.97, 1, 1), (2, 1, 30.34, 2, 1), (3, 1, 60.69, 4, 1), (4, 1, 2.48, 5, 1), (5, 1, 30.34, 6, 1), (6, 1, 2.48, 8, 1), (7, 1, 2.48, 9, 1);

-- El ticket 6 ya tiene una factura electrónica
INSERT INTO Facturacfdi (fcfId, folio) VALUES (1, 1);
INSERT INTO FacturacfdiVenta (fcfId, venId) VALUES (1, 8);

-- Nota de crédito por la devolución de una parte del ticket 2
INSERT INTO NotaCredito (ncId, folio, folioNC, fecha, status, mantener, subtotal, total, monSubtotal, monTotal, venId, monId) VALUES
 (1, 1, 'NC1', '2026-12-03 10:00:00', 1, 0, 18.97, 22, NULL, NULL, 2, 1);
INSERT INTO NotaCreditoImp (nciId, total, ncId, impId) VALUES (1, 3.03, 1, 1);
INSERT INTO DetalleN (dnId, descripcion, importeCompra, ncId) VALUES (1, 'DEVOLUCION CEMENTO GRIS 50 KG', 15, 1);
