CREATE TABLE ORDERS(CLIENT_ID INT, ITEM VARCHAR(20));
INSERT INTO ORDERS VALUES (1, 'Table'), (2, 'Chaise'), (2, 'Lampe'), (3, 'Tapis'), (3, 'Miroir');
