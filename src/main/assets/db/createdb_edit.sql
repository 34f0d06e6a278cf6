-- Schema and seed data of the legacy SQLite store (empresi.db), run by
-- com.obleria.droidlfv2.persistence.DatabaseManager when the database is created and again on
-- every version upgrade.
-- Format rules of the reader: one complete statement per line; blank lines and lines starting
-- with "--" or "//" in the first column are skipped. Every statement must be safe to run again
-- (CREATE ... IF NOT EXISTS, INSERT OR IGNORE / OR REPLACE), because an upgrade reruns the file.

-- Reference lists. entity is the list name (country, disease, sample, ...), id the code within
-- the list; one description column per supported language (en, fr, es).
CREATE TABLE IF NOT EXISTS dlf_entity (entity TEXT NOT NULL, id TEXT NOT NULL, description_en TEXT NOT NULL, description_fr TEXT, description_es TEXT, idx_order INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (entity, id));
-- Links between reference rows; rel_type 'disease_subtypes' links a disease (parent) to a subtype (child).
CREATE TABLE IF NOT EXISTS dlf_entity_relation (rel_type TEXT NOT NULL, parent_id TEXT NOT NULL, child_id TEXT NOT NULL, PRIMARY KEY (rel_type, parent_id, child_id));
-- Application settings: a single row (id 1). app_root is the base URL of the legacy web service.
CREATE TABLE IF NOT EXISTS dlf_app_settings (id INTEGER PRIMARY KEY CHECK (id = 1), user_id TEXT, password TEXT, app_root TEXT NOT NULL, sms_gateway TEXT, force_sms TEXT, app_version TEXT, db_version TEXT, is_initialized TEXT, is_pilot TEXT NOT NULL DEFAULT '0', country_name TEXT, role TEXT NOT NULL DEFAULT '', id_pilot TEXT, full_name TEXT);
CREATE TABLE IF NOT EXISTS ei_species (id TEXT NOT NULL PRIMARY KEY, description_en TEXT NOT NULL, description_fr TEXT, description_es TEXT, captive INTEGER NOT NULL DEFAULT 0, domestic INTEGER NOT NULL DEFAULT 0, wild INTEGER NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS ei_laboratory (id TEXT NOT NULL PRIMARY KEY, description TEXT NOT NULL);
-- Locally kept outbreaks: json is the outbreak as read by Outbreak.fromJSON; disease, status and
-- locality hold display labels for the lists; lastSavedOn and sentOn are epoch milliseconds
-- (sentOn NULL for a draft).
CREATE TABLE IF NOT EXISTS ei_outbreak (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, disease TEXT, status TEXT, locality TEXT, lastSavedOn INTEGER, sentOn INTEGER, isNotification INTEGER NOT NULL DEFAULT 0, originator TEXT);
CREATE TABLE IF NOT EXISTS ei_attachment (outbreak_id INTEGER NOT NULL, file_name TEXT NOT NULL, file_content BLOB, PRIMARY KEY (outbreak_id, file_name));

-- The settings row; user and password are filled in when the user registers. Later runs keep it.
INSERT OR IGNORE INTO dlf_app_settings (id, user_id, password, app_root, sms_gateway, force_sms, app_version, db_version, is_initialized, is_pilot, country_name, role, id_pilot, full_name) VALUES (1, NULL, NULL, 'http://empres-i.belrarix.org/empresi3g/', NULL, '0', '1.0', '1', '0', '0', NULL, '', NULL, '');

-- country
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'BF', 'Burkina Faso', 'Burkina Faso', 'Burkina Faso', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'CI', 'Côte d''Ivoire', 'Côte d''Ivoire', 'Côte d''Ivoire', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'GH', 'Ghana', 'Ghana', 'Ghana', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'GN', 'Guinea', 'Guinée', 'Guinea', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'KE', 'Kenya', 'Kenya', 'Kenya', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'LR', 'Liberia', 'Libéria', 'Liberia', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'LS', 'Lesotho', 'Lesotho', 'Lesotho', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'ML', 'Mali', 'Mali', 'Malí', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'MW', 'Malawi', 'Malawi', 'Malawi', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'SL', 'Sierra Leone', 'Sierra Leone', 'Sierra Leona', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'TZ', 'United Republic of Tanzania', 'République-Unie de Tanzanie', 'República Unida de Tanzanía', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'UG', 'Uganda', 'Ouganda', 'Uganda', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('country', 'ZW', 'Zimbabwe', 'Zimbabwe', 'Zimbabwe', 0);

-- disease
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '1', 'Influenza - Avian', 'Influenza aviaire', 'Influenza aviar', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '2', 'Foot and mouth disease', 'Fièvre aphteuse', 'Fiebre aftosa', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '3', 'Anthrax', 'Fièvre charbonneuse', 'Carbunco bacteridiano', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '4', 'African swine fever', 'Peste porcine africaine', 'Peste porcina africana', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '5', 'Newcastle disease', 'Maladie de Newcastle', 'Enfermedad de Newcastle', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '6', 'Peste des petits ruminants', 'Peste des petits ruminants', 'Peste de pequeños rumiantes', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '7', 'Rift Valley fever', 'Fièvre de la vallée du Rift', 'Fiebre del Valle del Rift', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '8', 'Contagious bovine pleuropneumonia', 'Péripneumonie contagieuse bovine', 'Perineumonía contagiosa bovina', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '9', 'Lumpy skin disease', 'Dermatose nodulaire contagieuse', 'Dermatosis nodular contagiosa', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '10', 'Rabies', 'Rage', 'Rabia', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease', '99', 'Unknown', 'Inconnue', 'Desconocida', 0);

-- disease_card
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '1', 'Influenza - Avian', 'Influenza aviaire', 'Influenza aviar', 1);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '2', 'Foot and mouth disease', 'Fièvre aphteuse', 'Fiebre aftosa', 2);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '3', 'Anthrax', 'Fièvre charbonneuse', 'Carbunco bacteridiano', 3);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '4', 'African swine fever', 'Peste porcine africaine', 'Peste porcina africana', 4);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '5', 'Newcastle disease', 'Maladie de Newcastle', 'Enfermedad de Newcastle', 5);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '6', 'Peste des petits ruminants', 'Peste des petits ruminants', 'Peste de pequeños rumiantes', 6);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '7', 'Rift Valley fever', 'Fièvre de la vallée du Rift', 'Fiebre del Valle del Rift', 7);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '8', 'Contagious bovine pleuropneumonia', 'Péripneumonie contagieuse bovine', 'Perineumonía contagiosa bovina', 8);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '9', 'Lumpy skin disease', 'Dermatose nodulaire contagieuse', 'Dermatosis nodular contagiosa', 9);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('disease_card', '10', 'Rabies', 'Rage', 'Rabia', 10);

-- subtype
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'H5', 'H5', 'H5', 'H5', 1);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'H7', 'H7', 'H7', 'H7', 2);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'H9', 'H9', 'H9', 'H9', 3);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'N1', 'N1', 'N1', 'N1', 4);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'N2', 'N2', 'N2', 'N2', 5);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'N6', 'N6', 'N6', 'N6', 6);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'N8', 'N8', 'N8', 'N8', 7);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'N9', 'N9', 'N9', 'N9', 8);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'FMD-O', 'O', 'O', 'O', 9);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'FMD-A', 'A', 'A', 'A', 10);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'FMD-SAT1', 'SAT 1', 'SAT 1', 'SAT 1', 11);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('subtype', 'FMD-SAT2', 'SAT 2', 'SAT 2', 'SAT 2', 12);

-- test_type
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '1', 'ELISA', 'ELISA', 'ELISA', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '2', 'PCR', 'PCR', 'PCR', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '3', 'Real-time RT-PCR', 'RT-PCR en temps réel', 'RT-PCR en tiempo real', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '4', 'Virus isolation', 'Isolement viral', 'Aislamiento viral', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '5', 'Haemagglutination inhibition', 'Inhibition de l''hémagglutination', 'Inhibición de la hemaglutinación', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_type', '6', 'Rapid antigen test', 'Test antigénique rapide', 'Prueba rápida de antígeno', 0);

-- test_result
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_result', '1', 'Positive', 'Positif', 'Positivo', 1);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_result', '2', 'Negative', 'Négatif', 'Negativo', 2);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_result', '3', 'Inconclusive', 'Non concluant', 'No concluyente', 3);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('test_result', '4', 'Pending', 'En attente', 'Pendiente', 4);

-- sample
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '1', 'Blood', 'Sang', 'Sangre', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '2', 'Serum', 'Sérum', 'Suero', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '3', 'Tracheal swab', 'Écouvillon trachéal', 'Hisopo traqueal', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '4', 'Cloacal swab', 'Écouvillon cloacal', 'Hisopo cloacal', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '5', 'Tissue', 'Tissu', 'Tejido', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '6', 'Faeces', 'Fèces', 'Heces', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '7', 'Milk', 'Lait', 'Leche', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('sample', '8', 'Brain', 'Cerveau', 'Cerebro', 0);

-- c_measure
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '1', 'Quarantine', 'Quarantaine', 'Cuarentena', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '2', 'Movement control', 'Contrôle des mouvements', 'Control de movimientos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '3', 'Stamping out', 'Abattage sanitaire', 'Sacrificio sanitario', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '4', 'Vaccination', 'Vaccination', 'Vacunación', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '5', 'Disinfection', 'Désinfection', 'Desinfección', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '6', 'Zoning', 'Zonage', 'Zonificación', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('c_measure', '7', 'Surveillance', 'Surveillance', 'Vigilancia', 0);

-- prod_sys
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('prod_sys', '1', 'Backyard', 'Basse-cour', 'Traspatio', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('prod_sys', '2', 'Commercial', 'Commercial', 'Comercial', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('prod_sys', '3', 'Pastoral', 'Pastoral', 'Pastoral', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('prod_sys', '4', 'Village', 'Villageois', 'Aldea', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('prod_sys', '5', 'Wild', 'Sauvage', 'Silvestre', 0);

-- animal_type
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_type', '1', 'Domestic', 'Domestique', 'Doméstico', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_type', '2', 'Wild', 'Sauvage', 'Silvestre', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_type', '3', 'Captive', 'Captif', 'En cautividad', 0);

-- animal_family
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '1', 'Birds', 'Oiseaux', 'Aves', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '2', 'Bovines', 'Bovins', 'Bovinos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '3', 'Small ruminants', 'Petits ruminants', 'Pequeños rumiantes', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '4', 'Swine', 'Porcins', 'Porcinos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '5', 'Equines', 'Équidés', 'Equinos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '6', 'Carnivores', 'Carnivores', 'Carnívoros', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('animal_family', '7', 'Camelids', 'Camélidés', 'Camélidos', 0);

-- clinicalSign
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '1', 'Fever', 'Fièvre', 'Fiebre', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '2', 'Sudden death', 'Mort subite', 'Muerte súbita', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '3', 'Diarrhoea', 'Diarrhée', 'Diarrea', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '4', 'Respiratory distress', 'Détresse respiratoire', 'Dificultad respiratoria', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '5', 'Nasal discharge', 'Jetage', 'Secreción nasal', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '6', 'Drop in egg production', 'Chute de ponte', 'Caída de la puesta', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '7', 'Lameness', 'Boiterie', 'Cojera', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '8', 'Vesicles on mouth and feet', 'Vésicules buccales et podales', 'Vesículas en boca y patas', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('clinicalSign', '9', 'Abortion', 'Avortement', 'Aborto', 0);

-- grossPathology
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '1', 'Haemorrhages', 'Hémorragies', 'Hemorragias', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '2', 'Oedema of the head', 'Œdème de la tête', 'Edema de la cabeza', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '3', 'Enlarged spleen', 'Splénomégalie', 'Esplenomegalia', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '4', 'Pneumonia', 'Pneumonie', 'Neumonía', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '5', 'Necrosis of the liver', 'Nécrose hépatique', 'Necrosis hepática', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('grossPathology', '6', 'Erosions in the mouth', 'Érosions buccales', 'Erosiones en la boca', 0);

-- treatment
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('treatment', '1', 'Antibiotics', 'Antibiotiques', 'Antibióticos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('treatment', '2', 'Antiparasitics', 'Antiparasitaires', 'Antiparasitarios', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('treatment', '3', 'Supportive treatment', 'Traitement symptomatique', 'Tratamiento sintomático', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('treatment', '4', 'None', 'Aucun', 'Ninguno', 0);

-- survType
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('survType', '1', 'Passive surveillance', 'Surveillance passive', 'Vigilancia pasiva', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('survType', '2', 'Active surveillance', 'Surveillance active', 'Vigilancia activa', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('survType', '3', 'Slaughterhouse inspection', 'Inspection à l''abattoir', 'Inspección en matadero', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('survType', '4', 'Not Specified', 'Non spécifié', 'No especificado', 0);

-- diagStatus
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagStatus', '1', 'Confirmed', 'Confirmé', 'Confirmado', 1);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagStatus', '2', 'Denied', 'Infirmé', 'Descartado', 2);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagStatus', '3', 'Tentative', 'Provisoire', 'Provisional', 3);

-- diagnosis_source
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagnosis_source', '1', 'Clinical diagnosis', 'Diagnostic clinique', 'Diagnóstico clínico', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagnosis_source', '2', 'Laboratory diagnosis', 'Diagnostic de laboratoire', 'Diagnóstico de laboratorio', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('diagnosis_source', '3', 'Post-mortem examination', 'Examen post-mortem', 'Examen post mortem', 0);

-- infection_source
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '1', 'Contact with infected animals', 'Contact avec des animaux infectés', 'Contacto con animales infectados', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '2', 'Introduction of new animals', 'Introduction de nouveaux animaux', 'Introducción de animales nuevos', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '3', 'Wild birds', 'Oiseaux sauvages', 'Aves silvestres', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '4', 'Vectors', 'Vecteurs', 'Vectores', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '5', 'Fomites', 'Objets contaminés', 'Fómites', 0);
INSERT OR REPLACE INTO dlf_entity (entity, id, description_en, description_fr, description_es, idx_order) VALUES ('infection_source', '6', 'Unknown', 'Inconnue', 'Desconocida', 0);

-- subtypes of each disease (parent_id = disease id, child_id = subtype id)
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'H5');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'H7');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'H9');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'N1');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'N2');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'N6');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'N8');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '1', 'N9');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '2', 'FMD-O');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '2', 'FMD-A');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '2', 'FMD-SAT1');
INSERT OR IGNORE INTO dlf_entity_relation (rel_type, parent_id, child_id) VALUES ('disease_subtypes', '2', 'FMD-SAT2');

-- species (captive, domestic, wild: 1 when the species is kept or found that way)
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('1', 'Chicken', 'Poulet', 'Pollo', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('2', 'Duck', 'Canard', 'Pato', 1, 1, 1);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('3', 'Guinea fowl', 'Pintade', 'Pintada', 0, 1, 1);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('4', 'Cattle', 'Bovin', 'Bovino', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('5', 'Goat', 'Chèvre', 'Cabra', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('6', 'Sheep', 'Mouton', 'Oveja', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('7', 'Pig', 'Porc', 'Cerdo', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('8', 'Warthog', 'Phacochère', 'Facóquero', 1, 0, 1);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('9', 'Dog', 'Chien', 'Perro', 0, 1, 0);
INSERT OR REPLACE INTO ei_species (id, description_en, description_fr, description_es, captive, domestic, wild) VALUES ('10', 'Dromedary', 'Dromadaire', 'Dromedario', 0, 1, 0);

-- laboratories
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('1', 'National Animal Disease Diagnostics and Epidemiology Centre (NADDEC), Entebbe');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('2', 'Laboratoire Central Vétérinaire (LCV), Bamako');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('3', 'Accra Veterinary Laboratory, Accra');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('4', 'Tanzania Veterinary Laboratory Agency (TVLA), Dar es Salaam');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('5', 'Central Veterinary Laboratory, Harare');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('6', 'Central Veterinary Laboratory, Lilongwe');
INSERT OR REPLACE INTO ei_laboratory (id, description) VALUES ('7', 'Istituto Zooprofilattico Sperimentale delle Venezie (IZSVe), Padova');
